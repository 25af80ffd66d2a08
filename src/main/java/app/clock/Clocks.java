/*
 * Returns whatever the given monotonic clock's now() reports.
 */
package app.clock;

import com.facebook.common.time.MonotonicClock;

import java.util.concurrent.TimeUnit;

public abstract class Clocks {

    public static long nowMillis(MonotonicClock monotonicClock) {
        return monotonicClock.now();
    }
}
