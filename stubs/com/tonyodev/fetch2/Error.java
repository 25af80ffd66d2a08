// Stand-in for Fetch2 (com.tonyodev.fetch2:fetch2), which is not served here:
// the error of a download, with its code (value) and the server's response when there was one.
package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.Downloader;

public enum Error {
    UNKNOWN(-1),
    NONE(0),
    HTTP_NOT_FOUND(4),
    NO_NETWORK_CONNECTION(7),
    DOWNLOAD_NOT_FOUND(10),
    REQUEST_NOT_SUCCESSFUL(12),
    ENQUEUE_NOT_SUCCESSFUL(16);

    private final int value;
    private Downloader.Response httpResponse;

    Error(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public Downloader.Response getHttpResponse() {
        return httpResponse;
    }

    public void setHttpResponse(Downloader.Response httpResponse) {
        this.httpResponse = httpResponse;
    }
}
