// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), whose served AAR is native code that
// does not run under Robolectric; the SDK and its server run in this process (see V2TIMStore).
// A part of a message; a message holds its first element, which links the next.
package com.tencent.imsdk.v2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class V2TIMElem {
    /** The messages the app makes hold one element each: none follows. */
    public V2TIMElem getNextElem() {
        return null;
    }

    /** How much of a download is done. */
    public class V2ProgressInfo {
        private final long currentSize;
        private final long totalSize;

        V2ProgressInfo(long currentSize, long totalSize) {
            this.currentSize = currentSize;
            this.totalSize = totalSize;
        }

        public long getCurrentSize() {
            return currentSize;
        }

        public long getTotalSize() {
            return totalSize;
        }
    }

    /**
     * A download: the file a message was made from is the server copy here, so it is copied to
     * path, reporting progress, and the callback answers on the main thread.
     */
    void download(String source, String path, V2TIMDownloadCallback callback) {
        File from = source == null ? null : new File(source);
        if (from == null || !from.isFile() || path == null) {
            V2TIMStore.post(() -> callback.onError(V2TIMStore.ERR_FILE_NOT_FOUND, "file not found: " + source));
            return;
        }
        long total = from.length();
        long done = 0;
        File to = new File(path);
        if (to.getParentFile() != null) {
            to.getParentFile().mkdirs();
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[64 * 1024];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                done += n;
                V2ProgressInfo info = new V2ProgressInfo(done, total);
                V2TIMStore.post(() -> callback.onProgress(info));
            }
        } catch (IOException e) {
            V2TIMStore.post(() -> callback.onError(V2TIMStore.ERR_IO, e.toString()));
            return;
        }
        V2TIMStore.post(callback::onSuccess);
    }
}
