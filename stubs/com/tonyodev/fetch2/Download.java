// Stand-in for Fetch2 (com.tonyodev.fetch2:fetch2), which is not served here:
// a download as the app's downloader and listeners read it.
package com.tonyodev.fetch2;

import android.net.Uri;

import java.util.Map;

public interface Download {
    int getId();

    String getUrl();

    String getFile();

    Uri getFileUri();

    int getGroup();

    /** The status code: 2 downloading, 3 completed, 4 added, 5 deleted, 6 cancelled, 7 failed, 8 paused, 9 removed, 10 queued. */
    int getStatus();

    /** Percent done, -1 while the total size is unknown. */
    int getProgress();

    Object getNetworkType();

    /** The request headers. */
    Map<String, String> C();

    /** The request extras. */
    Object c();

    String getNamespace();

    /** The queue priority. */
    Object getPriority();

    /** Bytes downloaded so far. */
    long getDownloaded();

    /** Total bytes, -1 while unknown. */
    long getTotal();

    Error getError();

    /** When the download was added, in milliseconds. */
    long getCreated();

    String getTag();

    /** What enqueueing does when the file already exists. */
    Object getEnqueueAction();

    long getIdentifier();

    boolean getDownloadOnEnqueue();

    int getAutoRetryMaxAttempts();

    int getAutoRetryAttempts();
}
