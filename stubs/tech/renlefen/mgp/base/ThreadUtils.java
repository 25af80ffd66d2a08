// Stand-in for the game SDK (tech.renlefen.mgp), which is not served here: its thread helper.
package tech.renlefen.mgp.base;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtils {
    private static final Handler UI = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    /** Runs [task] on the main thread. */
    public static void postUITask(Runnable task) {
        UI.post(task);
    }

    /** Runs [task] on the main thread after [delayMillis]. */
    public static void postDelayedUITask(Runnable task, long delayMillis) {
        UI.postDelayed(task, delayMillis);
    }
}
