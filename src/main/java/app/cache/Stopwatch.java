/*
 * Accumulates elapsed milliseconds across start and stop pairs, using System.nanoTime converted to
 * milliseconds. Every method is synchronized on the instance. reset marks both values as -1, and
 * the next start turns elapsed -1 into 0 before timing. restore and adjust let saved or shifted
 * values be applied.
 */
package app.cache;

import java.util.concurrent.TimeUnit;

public final class Stopwatch {

    public long elapsed;
    public long startTime;
    public boolean running;

    public synchronized void stop() {
        if (!running) {
            return;
        }
        running = false;
        long now = TimeUnit.NANOSECONDS.toMillis(System.nanoTime());
        // Adds the length of the run just ended, for example elapsed 100, start 5000 and now 5300
        // give 400.
        this.elapsed = this.elapsed + now - this.startTime;
    }

    public synchronized long getStartTime() {
        return this.startTime;
    }

    public synchronized void start() {
        // A second start while running keeps the original start time.
        if (running) {
            return;
        }
        if (this.elapsed == -1L) {
            this.elapsed = 0L;
        }
        this.running = true;
        this.startTime = TimeUnit.NANOSECONDS.toMillis(System.nanoTime());
    }

    public synchronized void adjust(long startAdjustment, long elapsedAdjustment) {
        // Ignored while stopped, so shifts apply only to an active run.
        if (this.running) {
            this.startTime = this.startTime + startAdjustment;
            this.elapsed = this.elapsed + elapsedAdjustment;
        }
    }

    public synchronized void reset() {
        this.running = false;
        this.elapsed = -1L;
        this.startTime = -1L;
    }

    public synchronized void restore(long savedStartTime, long savedElapsed) {
        this.elapsed = savedElapsed;
        this.startTime = savedStartTime;
        // Sets running without checking the prior state, overwriting any active run.
        this.running = true;
    }
}
