package app.settings;

/**
 * Three download priorities, each holding an int value: 1, 0 or -1.
 */
public enum DownloadPriority {
    HIGH(1),
    NORMAL(0),
    LOW(-1);

    public final int value;

    DownloadPriority(int aValue) {
        value = aValue;
    }
}
