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
}
