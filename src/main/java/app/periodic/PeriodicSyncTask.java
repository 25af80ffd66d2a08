package app.periodic;

import Sj.B_2;
import Sj.I_2;
import Sj.V_2;

import app.threading.HandlerThreads;

/**
 * Reposts itself on the IO handler after each run, so one posted instance keeps firing hourly
 * until removed from that handler.
 */
public final class PeriodicSyncTask implements Runnable {

    @Override
    public final void run() {
        Zj.e_2 defaultDispatcher = I_2.a;
        B_2.j(V_2.a, Zj.d_2.a, null, new AppInitConfigLoader("periodic", null), 2);
        // Runs itself again after one hour.
        HandlerThreads.getIoHandler().postDelayed(this, 3600000L);
    }

    public PeriodicSyncTask() {
    }
}
