package app.settings;

/**
 * Network usage policies, each holding an int value from -1 to 2.
 */
public enum NetworkPolicy {
    GLOBAL_OFF(-1),
    ALL(0),
    WIFI_ONLY(1),
    UNMETERED(2);

    public final int value;

    NetworkPolicy(int aValue) {
        value = aValue;
    }
}
