package app.viewmodel;

public final class TimeHolder {

    /**
     * Interval length; lastUpdate starts at 0 until first recorded.
     */
    public final long interval;

    public long lastUpdate = 0;

    public TimeHolder(long interval) {
        this.interval = interval;
    }
}
