// Stand-in for the mini-game SDK (tech.renlefen.mgp), which is not served here: the SDK entry. init
// starts the SDK for an app id and key (both needed), answering its listener on the main thread; loadMG
// then loads a game (StandInGame) into a plain view: no game runs or is drawn, but the game's calls to the
// app go through as a game makes them while it loads (view info, config, progress, start, its state).
// The settings hold no advanced entries.
package tech.renlefen.mgp.core;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import tech.renlefen.mgp.base.ThreadUtils;

public final class LorraDor {
    public static final int ERR_INVALID_PARAM = -2;
    private static final Cfg CFG = new Cfg();
    private static volatile String initializedAppId;

    private LorraDor() {
    }

    public static void initSDK(Activity activity, String appId, String appKey, boolean isTestEnv, ISudListenerInitSDK listener) {
        boolean valid = activity != null && !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey);
        if (valid) {
            initializedAppId = appId;
        }
        if (listener != null) {
            ThreadUtils.postUITask(() -> {
                if (valid) {
                    listener.onSuccess();
                } else {
                    listener.onFailure(ERR_INVALID_PARAM, "initSDK: activity, appId and appKey are required");
                }
            });
        }
    }

    /**
     * Loads game [mgId] for [userId] with the login [code] and reports to [fsmMG]; null while the SDK
     * is not initialised or a parameter is missing.
     */
    public static ISudFSTAPP loadMG(Activity activity, String userId, String roomId, String code, long mgId,
                                    String language, ISudFSMMG fsmMG) {
        if (initializedAppId == null || activity == null || TextUtils.isEmpty(userId) || TextUtils.isEmpty(code)
                || mgId <= 0 || fsmMG == null) {
            return null;
        }
        StandInGame game = new StandInGame(activity, mgId, fsmMG);
        ThreadUtils.postUITask(game::load);
        return game;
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
