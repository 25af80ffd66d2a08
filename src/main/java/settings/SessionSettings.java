package settings;

/**
 * The crash-reporting limits for one session: how many event files a session keeps on disk.
 */
public final class SessionSettings {
    public final int maxEventCount;

    public SessionSettings(int maxEventCount) {
        this.maxEventCount = maxEventCount;
    }
}
