/*
 * Clock based on wall time: now() returns System.currentTimeMillis(), exposed through a shared
 * INSTANCE.
 */
package app.clock;

import com.facebook.common.time.Clock;

public final class DefaultClock implements Clock {

    public long now() {
        return System.currentTimeMillis();
    }
    public static final DefaultClock INSTANCE;
    static {
        DefaultClock defaultClock = new DefaultClock();
        INSTANCE = defaultClock;
    }
}
