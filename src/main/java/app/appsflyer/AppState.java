package app.appsflyer;

import app.dispatch.AcceptPkFunction;

/**
 * Process-wide static fields with no synchronization; every reader and writer shares one value per
 * field.
 */
public abstract class AppState {

    public static boolean enabled;

    public static boolean handled;

    public static AcceptPkFunction acceptPkFunction;

    public static String source;

    public static String campaign;

    public static String linkValue;

    /**
     * Attribution data that arrived before sign-up finished; while it is set, the profile screen
     * asks once for confirmation before it submits.
     */
    public static Object pendingData;
}
