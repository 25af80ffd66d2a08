/*
 * A Runnable whose mode is set by the constructor used. Mode 0 asks the FetchManager for
 * isEligible(true) and isEligible(false), then posts a mode-1 task to the settings' Handler. Mode
 * 1 runs on that Handler, resets the settings' state and schedules settings.scheduledTask on the
 * request queue with a delay of 300000.
 */
package app.fetch;

import app.settings.CrashlyticsSettings;
import app.queue.RequestQueue;
import fetchtasks.FetchManager;

import android.os.Handler;

import java.util.LinkedHashSet;

public final class ScheduledStateTask implements Runnable {
    public final int kind;
    public final CrashlyticsSettings settings;

    /**
     * Builds the mode-1 task that scheduleNext posts.
     */
    public ScheduledStateTask(CrashlyticsSettings crashlyticsSettings, boolean isEligible, boolean isEligible2) {
        this.kind = 1;
        this.settings = crashlyticsSettings;
    }

    public ScheduledStateTask(CrashlyticsSettings crashlyticsSettings) {
        this.kind = 0;
        this.settings = crashlyticsSettings;
    }

    private final void scheduleNext() {
        CrashlyticsSettings crashlyticsSettings = this.settings;
        synchronized (crashlyticsSettings.lock) {
        }
        FetchManager fetchManager = crashlyticsSettings.fetchManager;
        boolean isEligible = fetchManager.isEligible(true);
        boolean isEligible2 = fetchManager.isEligible(false);
        // Posting moves the mode-1 work onto the Handler's thread, so resetState and the
        // rescheduling run there, not on the caller's thread.
        crashlyticsSettings.handler.post(new ScheduledStateTask(crashlyticsSettings, isEligible, isEligible2));
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                scheduleNext();
                return;
            default:
                CrashlyticsSettings crashlyticsSettings = this.settings;
                synchronized (crashlyticsSettings.lock) {
                }
                for (Object obj : (LinkedHashSet) crashlyticsSettings.pendingListeners) {
                    obj.getClass();
                    throw new ClassCastException();
                }
                // The reset comes before the reschedule, so the next scheduled run starts from the
                // reset state.
                crashlyticsSettings.resetState();
                crashlyticsSettings.requestQueue.schedule(crashlyticsSettings.scheduledTask, 300000L);
                return;
        }
    }
}
