package app.timing;

/**
 * A span of time: its start and end timestamps in milliseconds.
 */
public final class TimeRange {
    public final long start;
    public final long end;

    public TimeRange(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
