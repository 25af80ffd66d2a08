/*
 * Timer callback that moves to the activity's main thread and runs an AutoSlideTask in mode 0 for
 * the given CountdownController, because a java.util.Timer runs its tasks on its own background
 * thread.
 */
package app.calculator;

import androidx.fragment.app.FragmentActivity;

import java.util.TimerTask;

public final class UiTimerTask extends TimerTask {
    public final FragmentActivity activity;
    public final CountdownController task;

    public UiTimerTask(FragmentActivity activity, CountdownController task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(new AutoSlideTask(0, task));
    }
}
