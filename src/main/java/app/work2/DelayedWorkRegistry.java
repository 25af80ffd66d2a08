/*
 * Holds a work scheduler, a clock adapter and an initially empty map for delayed tasks. The log
 * tag is built through Logger's prefixing helper.
 */
package app.work2;

import androidx.work.Logger;
import app.ui.bridge.CallbackAdapter;

import java.util.HashMap;

public final class DelayedWorkRegistry {
    public static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");
    public final androidx.work.impl.Scheduler scheduler;
    public final CallbackAdapter clock;
    public final HashMap delayedTasks;

    public DelayedWorkRegistry(androidx.work.impl.Scheduler scheduler, CallbackAdapter clock) {
        this.scheduler = scheduler;
        this.clock = clock;
        delayedTasks = new HashMap();
    }
}
