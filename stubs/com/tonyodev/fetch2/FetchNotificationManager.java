// Stand-in for Fetch2 (com.tonyodev.fetch2:fetch2), which is not served here:
// a download notification manager.
package com.tonyodev.fetch2;

public interface FetchNotificationManager {
    /** Posts the download's notification; true when no further manager needs to. */
    boolean a();
}
