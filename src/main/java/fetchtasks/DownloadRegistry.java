/*
 * Process-wide static state: a Handler on the main looper, a lock object and an insertion-ordered
 * map of pending requests, plus one check that throws when a non-null entry already sits under a
 * fixed key.
 */
package fetchtasks;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;

public abstract class DownloadRegistry {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Object lock = new Object();
    public static final LinkedHashMap pendingRequests 
        = new LinkedHashMap<>();

    public static void checkNotRegistered() {
        // The map is read under the shared lock, so the check sees a consistent map only if code
        // that writes to it also synchronizes on this lock.
        synchronized (lock) {
            // a non-null entry under the shared key is rejected
            if (pendingRequests.get("LibGlobalFetchLib") != null) {
                throw new ClassCastException();
            }
        }
    }
}
