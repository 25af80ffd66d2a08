/*
 * Holds per-game session state shared by the JS bridge handlers: the Android context, a weak
 * reference to the game callback, identity fields reported to the game, maps of game and
 * per-player state, and the holder through which the GameProxy is reached. trackRequest adds
 * timing records to the proxy's LoadGameStatsManager, and handleStateChange stores a reported
 * state and forwards it to the game.
 */
package app.jsbridge;

import flags.FlagRecord;

import app.security.StrBuilderFactory;

import app.ui.dispatch3.AnalyticsEvent;

import android.content.Context;


import proxy.GameProxy;

import stats.LoadGameStatsManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import host.GameBridgeHost;

import tech.renlefen.mgp.core.ISudFSMMG;

public final class GameSession implements GameBridgeHost {

    public static final String TAG = StrBuilderFactory.create("LorraDor ").append(GameSession.class.getSimpleName()).toString();

    public final Context context;
    /**
     * Weak, so the session does not keep the game callback alive; get() may return null, and the
     * reference must be set before handleStateChange, which dereferences it.
     */
    public WeakReference gameRef;

    public String userId = "";
    public String roomId = "";
    public String code = "";
    public long mgId = 0;
    /**
     * Defaults are "{}" because the SDK-info branch parses both as JSON objects.
     */
    public String dynamicConfig = "{}";
    public String appAuth = "{}";

    public final HashMap gameStates = new HashMap(); //游戏状态
    /**
     * Keyed by player id, with each value a map from state key to state value.
     */
    public final HashMap playerStates = new HashMap(); //用户状态
    public final HashMap stateValues = new HashMap();
    public final HashMap requests = new HashMap();

    public AnalyticsEvent gameHolder; //GameProxy的持有者

    public GameSession(Context context) {
        this.context = context;
    }

    /**
     * Does nothing without a proxy holder; a record already in trackedRequests is not added again,
     * so the same record can be tracked at start and at finish.
     */
    public static void trackRequest(GameSession gameSession, FlagRecord flagRecord) {
        AnalyticsEvent proxySudFSTAPPImplHolder = gameSession.gameHolder;
        if (proxySudFSTAPPImplHolder != null) {
            GameProxy proxySudFSTAPPImpl = (GameProxy) proxySudFSTAPPImplHolder.secondary;
            LoadGameStatsManager loadGameStatsManager = proxySudFSTAPPImpl.session;
            if (!loadGameStatsManager.trackedRequests.contains(flagRecord)) {
                loadGameStatsManager.trackedRequests.add(flagRecord);
            }
        }
    }

    public final void handleStateChange(String type, String playerId, String stateKey, String stateValue, AnalyticsEvent returnCallback) {
        // Exactly "game" selects game state; any other type is stored as player state, a null type
        // throws, and a later value for the same key overwrites the earlier one.
        if (type.equals("game")) {
            //游戏状态
            gameStates.put(stateKey, stateValue);
            ISudFSMMG iSudFSMMG = (ISudFSMMG) gameRef.get();
            if (iSudFSMMG != null) {
                iSudFSMMG.onGameStateChange(returnCallback, stateKey, stateValue);
            }
        } else {
            //用户状态
            HashMap states = playerStates;
            Map stateKeys = (Map) states.get(playerId);
            // The per-player map is created on the first state reported for that player.
            if (stateKeys == null) {
                stateKeys = new HashMap();
                states.put(playerId, stateKeys);
            }
            stateKeys.put(stateKey, stateValue);
            ISudFSMMG iSudFSMMG2 = (ISudFSMMG) gameRef.get();
            if (iSudFSMMG2 != null) {
                iSudFSMMG2.onPlayerStateChange(returnCallback, playerId, stateKey, stateValue);
            }
        }
    }
}
