// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), whose served AAR is native code that
// does not run under Robolectric; the SDK and its server run in this process (see V2TIMStore).
// A file element. The app makes none, so only a message that comes in carries one.
package com.tencent.imsdk.v2;

public class V2TIMFileElem extends V2TIMElem {
    private String path;

    public void downloadFile(String path, V2TIMDownloadCallback callback) {
        download(this.path, path, callback);
    }
}
