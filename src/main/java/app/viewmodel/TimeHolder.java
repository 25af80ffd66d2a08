package app.viewmodel;

public final class TimeHolder {

    /**
     * Threshold the condition must reach; value starts at 0 and accumulates.
     */
    public final long threshold;

    public long value = 0;

    public TimeHolder(long threshold) {
        this.threshold = threshold;
    }
}
