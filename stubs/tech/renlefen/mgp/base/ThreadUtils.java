// Stand-in for the mini-game SDK (tech.renlefen.mgp), which is not served here:
// posting tasks to the main thread.
package tech.renlefen.mgp.base;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtils {
    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    public static void postUITask(Runnable task) {
        UI_HANDLER.post(task);
    }

    public static void postDelayedUITask(Runnable task, long delayMillis) {
        UI_HANDLER.postDelayed(task, delayMillis);
    }
}
