// Stand-in for Fetch2 core (com.tonyodev.fetch2:fetch2core), which is not served here:
// the downloader's server response, as an Error carries it.
package com.tonyodev.fetch2core;

public interface Downloader {

    final class Response {
        private final int code;
        private final boolean isSuccessful;
        private final long contentLength;

        public Response(int code, boolean isSuccessful, long contentLength) {
            this.code = code;
            this.isSuccessful = isSuccessful;
            this.contentLength = contentLength;
        }

        public int getCode() {
            return code;
        }

        public boolean isSuccessful() {
            return isSuccessful;
        }

        public long getContentLength() {
            return contentLength;
        }
    }
}
