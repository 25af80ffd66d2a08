// Stand-in for the mini-game SDK (tech.renlefen.mgp), which is not served here:
// the SDK entry. No game service is reached here: init reports a failure to its listener, and the
// settings hold no advanced entries.
package tech.renlefen.mgp.core;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public final class LorraDor {
    private static final Cfg CFG = new Cfg();

    private LorraDor() {
    }

    public static void initSDK(Activity activity, String appId, String appKey, boolean isTestEnv, ISudListenerInitSDK listener) {
        if (listener != null) {
            listener.onFailure(-1, "mini-game service unavailable");
        }
    }

    public static Cfg getCfg() {
        return CFG;
    }

    /** The SDK settings. */
    public static final class Cfg {
        private final Map<String, String> advancedConfigMap = new HashMap<>();

        public Map<String, String> getAdvancedConfigMap() {
            return advancedConfigMap;
        }
    }
}
