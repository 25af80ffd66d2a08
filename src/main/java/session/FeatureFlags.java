package session;

import com.facebook.appevents.codeless.CodelessManager;

/**
 * The Facebook SDK's codeless-events session, for the app-indexing request: the SDK keeps its
 * device session id internal to its Kotlin module, so it is read from here.
 */
public final class FeatureFlags {
    private FeatureFlags() {
    }

    /** The current codeless device session id, or null when none is open. */
    public static String deviceSessionId() {
        return CodelessManager.getCurrentDeviceSessionID$facebook_core_release();
    }
}
