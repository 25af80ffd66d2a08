/*
 * A thread whose run behaviour is picked by a mode fixed at construction. The no-argument, group
 * and runnable-with-name constructors set modes 2, 0 and 4, and the last constructor takes the
 * mode directly. Mode 0 parks at lowest priority until interrupted, and modes 1 and 3 run the task
 * at background priority. Mode 2 only reads a probe's value, and other modes run the task and log
 * any throwable.
 */
package app.thread.util;

import android.os.Process;
import android.util.Log;

import signin.internal.NetworkTypeProbe;

public final class PriorityThread extends Thread {
    public final int priority;

    public PriorityThread() {
        super();
        this.priority = 2;
    }

    public PriorityThread(ThreadGroup threadGroup, String str) {
        super(threadGroup, str);
        this.priority = 0;
    }

    public PriorityThread(Runnable runnable, String str) {
        super(runnable, str);
        this.priority = 4;
    }

    public PriorityThread(Runnable runnable, int i) {
        super(runnable);
        this.priority = i;
    }

    @Override
    public final void run() {
        int i = this.priority;
        // Priority 19 is the lowest Android allows for a thread.
        if (i == 0) {
            Process.setThreadPriority(19);
            // Keeps the thread alive until it is interrupted.
            synchronized (this) {
                try {
                    while (true) {
                        wait();
                    }
                } catch (InterruptedException e) {
                }
            }
            return;
        }
        if (i == 1) {
            Process.setThreadPriority(10);
            super.run();
            return;
        }
        if (i == 2) {
            Object value = NetworkTypeProbe.getInstance().value;
        } else if (i != 3) {
            try {
                super.run();
            } catch (Throwable th) {
                Log.e("ThreadUtils", "Request threw uncaught throwable", th);
            }
        } else {
            Process.setThreadPriority(10);
            super.run();
        }
    }
}
