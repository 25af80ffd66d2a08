/*
 * Launches a ConfigFetchJob on the IO dispatcher in the app-wide coroutine scope, then reposts
 * itself on the IO handler, so it repeats hourly once first run.
 */
package app.periodic;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import coroutines.CoroutineLauncher;
import coroutines.AppCoroutineScope;

import app.threading.HandlerThreads;

public final class PeriodicSyncTask implements Runnable {

    @Override
    public final void run() {
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // The launch is not awaited, so the reschedule below happens straight away.
        CoroutineLauncher.launch(AppCoroutineScope.INSTANCE, Dispatchers.getIO(), null, new periodic.ConfigFetchJob("periodic", null), 2);
        // Runs itself again after one hour.
        HandlerThreads.getIoHandler().postDelayed(this, 3600000L);
    }

    public PeriodicSyncTask() {
    }
}
