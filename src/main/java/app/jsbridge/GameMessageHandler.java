/*
 * Serves one kind of JS bridge call per instance. The action number fixed at construction picks a
 * switch branch in handle, which reads the JSON payload in stateValue and answers through
 * returnCallback with a JSON string. Branches work on the shared GameSession: some forward to the
 * game callback held weakly in gameRef, some drive the GameProxy reached through
 * gameHolder.secondary and its LoadGameStatsManager, and some build replies from session fields
 * and SharedHolder globals. Request timing is recorded as FlagRecord objects passed to
 * GameSession.trackRequest, branch 5 can rebuild the game view and restart the game, and branch 8
 * lazily builds the speech-recognition controller.
 */
package app.jsbridge;

import app.log.LogUtil;

import resource.Resource2;

import app.chatroom.callback.TxAsrEngine;

import flags.FlagRecord;

import network.NetworkMonitor;


import coreconfig.AsrFeeConfig;

import app.ui.dispatch3.AnalyticsEvent;

import component.PhotoWallRawLineComponent;

import proxy.GameProxy;

import stats.LoadGameStatsManager;

import status.GameStatus;

import realgame.SudGameUser;

import preferences.SpManager;

import logging.ErrorLogger;

import coreconfig.CoreConfig;

import coreconfig.CoreUrls;

import app.flags.SharedHolder;

import asrevent.AsrConfigParser;

import asrevent.AsrMatchEvent;

import bridge.JsBridgeHandler;

import androidx.fragment.app.W_2;

import gameview.GamePackage;

import asr.AsrController;

import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

import tech.renlefen.mgp.asr.base.BaseRealSudASRImpl;
import tech.renlefen.mgp.asr.base.model.InitASRParamModel;
import tech.renlefen.mgp.core.GameInfo;
import tech.renlefen.mgp.core.ISudFSMMG;
import tech.renlefen.mgp.core.ISudFSTAPP;
import tech.renlefen.mgp.core.LorraDor;
import tech.renlefen.mgp.core.TccRtssCfg;

/**
 * JS->SDK消息处理
 */
public final class GameMessageHandler implements JsBridgeHandler {

    /**
     * Set at construction and never changed; selects the switch branch handle runs, and any value
     * outside 0 to 13 falls to the SDK-info branch.
     */
    public final int action;
    /**
     * Shared session state: the weak game reference, the proxy holder, identity fields and the
     * state maps read or changed by the branches.
     */
    public final GameSession session;

    public GameMessageHandler(GameSession session, int action) {
        this.action = action;
        this.session = session;
    }

    /**
     * stateValue is the JSON payload for every branch; type, playerId and state are only passed on
     * by branch 5 when it falls back to a plain state change.
     */
    @Override
    public final void handle(String type, String playerId, String state, String stateValue, AnalyticsEvent returnCallback) {
        GameSession gameSession = this.session;
        FlagRecord record;
        switch (action){
            case 0:
                try {
                    // gameRef is weak, so the game may already be gone; the log is then dropped
                    // but success is still replied.
                    ISudFSMMG game = (ISudFSMMG) gameSession.gameRef.get();
                    if (game != null) {
                        game.onGameLog(stateValue);
                    }
                    returnCallback.success("{\"ret_code\":0, \"ret_msg\":\"success\"}");
                } catch (Exception e) {
                    returnCallback.failure("{\"ret_code\":-1, \"ret_msg\":\"json serialize fail\"}");
                }
                return;
            case 1:
                // Load-progress report; with no proxy holder nothing is updated, but success is
                // still replied.
                AnalyticsEvent proxySudFSTAPPImplHolder = gameSession.gameHolder;
                if (proxySudFSTAPPImplHolder != null) {
                    JSONObject json;
                    int percent;
                    try {
                        json = new JSONObject(stateValue);
                        percent = json.getInt("percent");
                    } catch (Exception e) {
                        e.printStackTrace();
                        returnCallback.success("{\"ret_code\":0, \"ret_msg\":\"success\"}");
                        return;
                    }
                    GameProxy proxySudFSTAPPImpl = (GameProxy) proxySudFSTAPPImplHolder.secondary;
                    GamePackage view = proxySudFSTAPPImpl.pack;
                    LoadGameStatsManager loadGameStatsManager = proxySudFSTAPPImpl.session;
                    if (view != null) {
                        // The label shows the game's raw percent, e.g. "40/100".
                        view.progressText.setText(String.format(Locale.US, "%d/100", percent));
                        view.progress = 15 + 70;
                        view.updateProgress(15, 100, percent, 100L);
                        proxySudFSTAPPImpl.hasProgress = true;
                        LogUtil.info("LoadGameStatsManager", "onGameLoadPercent");
                        loadGameStatsManager.loadReady = Boolean.TRUE;
                        loadGameStatsManager.loading = false;
                        loadGameStatsManager.updateLoading(true);
                    }
                    // Maps the game's 0 to 100 into the 85 to 100 band of overall progress with
                    // integer truncation: percent 50 gives 50*15/100 = 7, plus 85 = 92; percent
                    // 100 gives 100; percent 0 gives 85.
                    int nnnn = (int) (percent * 15L / 100L) + 70 + 15;
                    // A zero percent is reported as the runtime-load step and any other value as a
                    // percent step; both carry the parsed JSON.
                    if (percent == 0) {
                        loadGameStatsManager.notifyLoad(nnnn, "loadGameRuntime", json);
                    } else {
                        loadGameStatsManager.notifyLoad(nnnn, "loadGamePercent", json);
                    }
                }
                returnCallback.success("{\"ret_code\":0, \"ret_msg\":\"success\"}");
                return;
            case 2:
                //获取当前网络状态
                int netType = NetworkMonitor.getNetworkType(gameSession.context);
                try {
                    // The reply carries the type from NetworkMonitor under net_type.
                    JSONObject netInfo = new JSONObject();
                    netInfo.put("ret_code", 0);
                    netInfo.put("ret_msg", "success");
                    netInfo.put("net_type", netType);
                    returnCallback.success(netInfo.toString());
                } catch (Exception e2) {
                    // On failure the reply is rebuilt from the exception text under retCode and
                    // retMsg keys; if even that JSON build fails, the second exception's text is
                    // sent as is.
                    String exc2 = e2.toString();
                    try {
                        JSONObject errorJson = new JSONObject();
                        errorJson.put("retCode", -1);
                        errorJson.put("retMsg", exc2);
                        exc2 = errorJson.toString();
                    } catch (Exception e3) {
                        exc2 = e3.toString();
                    }
                    returnCallback.failure(exc2);
                }
                return;
            case 3:
                // Timing record for the game-view-info request, tracked with its start time before
                // the game is asked.
                record = new FlagRecord();
                record.name = "getGameViewInfo";
                record.startTime = System.currentTimeMillis();
                GameSession.trackRequest(gameSession, record);
                ISudFSMMG viewInfoGame = (ISudFSMMG) gameSession.gameRef.get();
                if (viewInfoGame != null) {
                    // The reply is left to the game through a TimedStateHandle wrapping the
                    // callback and the record; when the game reference is cleared, no reply is
                    // sent from here.
                    viewInfoGame.onGetGameViewInfo(new TimedStateHandle(gameSession, returnCallback, record), stateValue);
                }
                return;
            case 4:
                // Same timing and hand-off pattern as the view-info branch, applied to the game
                // config request.
                record = new FlagRecord();
                record.name = "getGameCfg";
                record.startTime = System.currentTimeMillis();
                GameSession.trackRequest(gameSession, record);
                ISudFSMMG cfgGame = (ISudFSMMG) gameSession.gameRef.get();
                if (cfgGame != null) {
                    cfgGame.onGetGameCfg(new TimedStateHandle(gameSession, returnCallback, record), stateValue);
                }
                return;
            case 5:
                // Reload request: it is handled here only when a proxy holder exists and the
                // advanced config entry block_common_game_reload is not the string "true";
                // otherwise it is treated as an ordinary state change through handleStateChange.
                AnalyticsEvent proxySudFSTAPPImplHolder2 = gameSession.gameHolder;
                if (proxySudFSTAPPImplHolder2 != null && !"true".equals(LorraDor.getCfg().getAdvancedConfigMap().get("block_common_game_reload"))) {
                    GameProxy proxySudFSTAPPImpl2 = (GameProxy) proxySudFSTAPPImplHolder2.secondary;
                    ISudFSTAPP gameApp = proxySudFSTAPPImpl2.gameApp;
                    SudGameUser sUDRealSudFSTAPPImpl = gameApp instanceof SudGameUser ? (SudGameUser) gameApp : null;
                    // Only a SudGameUser game app is reloaded; with any other app type nothing
                    // further happens.
                    if (sUDRealSudFSTAPPImpl != null) {
                        // Tears down the current load and clears the completed and started flags
                        // so load events act again. It then builds a fresh GamePackage wired to
                        // the proxy's listener and holder and adds its view to the container.
                        proxySudFSTAPPImpl2.release();
                        proxySudFSTAPPImpl2.completed = false;
                        proxySudFSTAPPImpl2.started = false;
                        GamePackage gamePackage = new GamePackage(proxySudFSTAPPImpl2.context);
                        proxySudFSTAPPImpl2.pack = gamePackage;
                        View view2 = gamePackage.view;
                        proxySudFSTAPPImpl2.view = view2;
                        gamePackage.listener = proxySudFSTAPPImpl2.listener;
                        gamePackage.proxy = proxySudFSTAPPImplHolder2;
                        proxySudFSTAPPImpl2.container.addView(view2);
                        proxySudFSTAPPImpl2.pack.setLoadingPic(proxySudFSTAPPImpl2.config.bigLoadingPic);
                        proxySudFSTAPPImpl2.pack.setState(3, null);
                        GameInfo gameInfo = proxySudFSTAPPImpl2.gameInfo;
                        String str = proxySudFSTAPPImpl2.gameDir;
                        // A reload already in progress skips the restart; otherwise the cached
                        // Resource2 is released and cleared before starting again with the saved
                        // GameInfo and game directory.
                        if (!sUDRealSudFSTAPPImpl.reloading) {
                            LogUtil.info("SUDRealSudFSTAPPImpl", "exeCommonGameReload");
                            Resource2 resource = sUDRealSudFSTAPPImpl.resource;
                            if (resource != null) {
                                resource.release();
                                sUDRealSudFSTAPPImpl.resource = null;
                            }
                            sUDRealSudFSTAPPImpl.start(gameInfo, str);
                        }
                    }
                } else {
                    gameSession.handleStateChange(type, playerId, state, stateValue, returnCallback);
                }
                return;
            case 6:
                try {
                    // Replies with the session identity fields and SharedHolder globals; mg_id is
                    // sent both as a number and as a string.
                    JSONObject userInfo = new JSONObject();
                    userInfo.put("ret_code", 0);
                    userInfo.put("ret_msg", "success");
                    userInfo.put("user_id", gameSession.userId);
                    userInfo.put("room_id", gameSession.roomId);
                    userInfo.put("mg_id", gameSession.mgId);
                    userInfo.put("mg_id_str", String.valueOf(gameSession.mgId));
                    userInfo.put("code", gameSession.code);
                    userInfo.put("app_id", SharedHolder.appId);
                    userInfo.put("platform", 2);
                    userInfo.put("bundle_id", SharedHolder.bundleId);
                    userInfo.put("sud_sdk_trace_id", SharedHolder.traceId);
                    returnCallback.success(userInfo.toString());
                } catch (Exception e5) {
                    returnCallback.failure("{\"ret_code\":-1, \"ret_msg\":\"json serialize fail\"}");
                }
                return;
            case 7:
                // Load-started is only logged; success is replied either way.
                if (gameSession.gameHolder != null) {
                    LogUtil.info("ProxySudFSTAPPImpl", "onGameLoadStarted");
                    LogUtil.debug(GameProxy.TAG, "onGameLoadStarted");
                }
                returnCallback.success("{\"ret_code\":0, \"ret_msg\":\"success\"}");
                return;
            case 8:
                AnalyticsEvent proxySudFSTAPPImplHolder6 = gameSession.gameHolder;
                // Speech-recognition request; the controller is only touched when a proxy holder
                // exists.
                if (proxySudFSTAPPImplHolder6 != null) {
                    AsrConfigParser asrConfigParser = AsrConfigParser.parse(stateValue);
                    GameProxy proxySudFSTAPPImpl6 = (GameProxy) proxySudFSTAPPImplHolder6.secondary;
                    // By operator precedence this reads as (config parsed and enabled) or a
                    // controller already exists, so once created the controller keeps receiving
                    // payloads even when a later config disables it.
                    if (asrConfigParser != null && asrConfigParser.enabled || proxySudFSTAPPImpl6.asr != null) {
                        // The controller is built once per proxy and kept in its asr field.
                        if (proxySudFSTAPPImpl6.asr == null) {
                            InitASRParamModel initASRParamModel = new InitASRParamModel();
                            GameProxy proxySudFSTAPPImpl7 = (GameProxy) proxySudFSTAPPImplHolder6.primary;
                            // The engine's app reference is the holder's primary GameProxy, held
                            // weakly, while the rest of this branch uses the secondary one.
                            initASRParamModel.iSudFSTAPP = new WeakReference<>(proxySudFSTAPPImpl7);
                            AsrController asrController = new AsrController();
                            AsrMatchEvent asrMatchEvent = new AsrMatchEvent();
                            asrMatchEvent.event = new GameStatus("matchASRInfo");
                            asrMatchEvent.cached = Boolean.FALSE;
                            long currentTimeMillis = System.currentTimeMillis();
                            Date date = new Date(currentTimeMillis);
                            // Today's date as yyyy-MM-dd in the default time zone. When it equals
                            // the last match date stored in the TechLorraDorGlobal.sp
                            // SharedPreferences, the event is marked cached, so a repeat on the
                            // same day is flagged.
                            asrMatchEvent.date = new SimpleDateFormat("yyyy-MM-dd").format(date);
                            String asr_match_last_date = SpManager.get("TechLorraDorGlobal.sp").preferences.getString("key_sud_mgp_match_asr_last_date", "");
                            if (!TextUtils.isEmpty(asr_match_last_date) && asrMatchEvent.date.equals(asr_match_last_date)) {
                                asrMatchEvent.cached = Boolean.TRUE;
                            }
                            initASRParamModel.supportTextLanguageList = AsrController.supportTextLanguages();
                            initASRParamModel.supportNumberLanguageList = AsrController.supportNumberLanguages();
                            int asrType = AsrController.asrType();
                            LogUtil.debug(AsrController.TAG, ErrorLogger.withPrefix(asrType, "asrType:"));
                            LogUtil.debug(AsrController.TAG, "asrLoadList:" + SharedHolder.asrLoadList());
                            LogUtil.info("ProxyASRImpl", "asrType:" + asrType);
                            LogUtil.info("ProxyASRImpl", "asrLoadList:" + SharedHolder.asrLoadList());
                            asrMatchEvent.asrType = asrType;
                            BaseRealSudASRImpl baseRealSudASRImpl = null;
                            // Engine choice by asrType: 1 tries the reflectively loaded class
                            // first and falls back to TxAsrEngine, 3 uses TxAsrEngine directly,
                            // and any other value leaves the engine null.
                            if (asrType != 1) {
                                if (asrType == 3) {
                                    PhotoWallRawLineComponent sharedConfig = SharedHolder.config;
                                    CoreConfig coreConfig;
                                    AsrFeeConfig configFeeBean = (sharedConfig == null || (coreConfig = (CoreConfig) sharedConfig.coreConfig) == null) ? null : coreConfig.feeConfig;
                                    TccRtssCfg txCfg;
                                    // Needs the whole chain SharedHolder.config, coreConfig,
                                    // feeConfig and txConfig to be non-null; any missing link
                                    // leaves the engine null.
                                    if (configFeeBean != null && (txCfg = (TccRtssCfg) configFeeBean.txConfig) != null) {
                                        TxAsrEngine txAsrEngine = new TxAsrEngine(initASRParamModel, txCfg);
                                        txAsrEngine.setMatchASREvent(asrMatchEvent);
                                        baseRealSudASRImpl = txAsrEngine;
                                    } else {
                                        LogUtil.info("ProxyASRImpl", "asr tx cfg empty");
                                        LogUtil.warn(AsrController.TAG, "asr tx cfg empty");
                                    }
                                }
                            } else {
                                PhotoWallRawLineComponent sharedConfig2 = SharedHolder.config;
                                CoreConfig coreConfig2;
                                AsrFeeConfig configFeeBean2 = (sharedConfig2 == null || (coreConfig2 = (CoreConfig) sharedConfig2.coreConfig) == null) ? null : coreConfig2.feeConfig;
                                W_2 azureCfg;
                                if (configFeeBean2 != null && (azureCfg = (W_2) configFeeBean2.azureConfig) != null) {
                                    try {
                                        // Loaded by name, so the class may be absent at run time.
                                        // A missing class or constructor, or a failing
                                        // constructor, lands in the catch and leaves the engine
                                        // null for the fallback below.
                                        Class<?> cls = Class.forName("tech.renlefen.mgp.asr.azure.AzureRealSudASRImpl");
                                        Constructor<?> declaredConstructor = cls.getDeclaredConstructor(String.class, String.class, InitASRParamModel.class);
                                        // Passes the config object's b and c strings plus the init
                                        // model.
                                        baseRealSudASRImpl = (BaseRealSudASRImpl) declaredConstructor.newInstance((String) azureCfg.b, (String) azureCfg.c, initASRParamModel);
                                        baseRealSudASRImpl.setMatchASREvent(asrMatchEvent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        LogUtil.info("ProxyASRImpl", "not found azure asr impl");
                                        baseRealSudASRImpl = null;
                                    }
                                } else {
                                    LogUtil.warn(AsrController.TAG, "asr ms cfg empty");
                                }
                                // Reached when the config was missing or the reflective load
                                // failed.
                                if (baseRealSudASRImpl == null) {
                                    PhotoWallRawLineComponent sharedConfig22 = SharedHolder.config;
                                    CoreConfig coreConfig22;
                                    AsrFeeConfig configFeeBean22 = (sharedConfig22 == null || (coreConfig22 = (CoreConfig) sharedConfig22.coreConfig) == null) ? null : coreConfig22.feeConfig;
                                    TccRtssCfg txCfg2;
                                    if (configFeeBean22 != null && (txCfg2 = (TccRtssCfg) configFeeBean22.txConfig) != null) {
                                        TxAsrEngine txAsrEngine2 = new TxAsrEngine(initASRParamModel, txCfg2);
                                        txAsrEngine2.setMatchASREvent(asrMatchEvent);
                                        baseRealSudASRImpl = txAsrEngine2;
                                    } else {
                                        LogUtil.info("ProxyASRImpl", "asr tx cfg empty");
                                        LogUtil.warn(AsrController.TAG, "asr tx cfg empty");
                                    }
                                }
                            }
                            // The controller is stored even with a null engine, so later requests
                            // skip this setup and reuse it.
                            asrController.engine = baseRealSudASRImpl;
                            proxySudFSTAPPImpl6.asr = asrController;
                        }
                        proxySudFSTAPPImpl6.asr.handleGameASR(stateValue);
                    }
                }
                // Runs whether or not a proxy or controller exists. The game's onGameStateChange
                // receives the callback under the key mg_common_game_asr, so the reply comes from
                // the game.
                ISudFSMMG asrGame = (ISudFSMMG) gameSession.gameRef.get();
                if (asrGame != null) {
                    asrGame.onGameStateChange(returnCallback, "mg_common_game_asr", stateValue);
                }
                return;
            case 9:
                try {
                    // Looks up a stored value by the payload's "state" key; an unknown key gives
                    // "{}", while a payload without "state" gives the failure reply.
                    String string = new JSONObject(stateValue).getString("state");
                    String str3 = (String) gameSession.stateValues.get(string);
                    if (str3 == null) {
                        str3 = "{}";
                    }
                    returnCallback.success(str3);
                } catch (Exception e6) {
                    returnCallback.failure("{\"ret_code\":-1, \"ret_msg\":\"json serialize fail\"}");
                }
                return;
            case 10:
                AnalyticsEvent proxySudFSTAPPImplHolder8 = gameSession.gameHolder;
                // Load-completed: stops the three stats timers, resets the manager, sets its
                // status to code 0 with message success, clears load state and releases the
                // proxy's load resources.
                if (proxySudFSTAPPImplHolder8 != null) {
                    LogUtil.info("ProxySudFSTAPPImpl", "onGameLoadCompleted");
                    LogUtil.debug(GameProxy.TAG, "onGameLoadCompleted");
                    GameProxy proxySudFSTAPPImpl8 = (GameProxy) proxySudFSTAPPImplHolder8.secondary;
                    LoadGameStatsManager statsManager = proxySudFSTAPPImpl8.session;
                    statsManager.finished = true;
                    statsManager.loadTimer.cancel();
                    statsManager.progressTimer.cancel();
                    statsManager.stateTimer.cancel();
                    statsManager.reset();
                    GameStatus gameStatus = statsManager.status;
                    if (gameStatus != null) {
                        gameStatus.code = 0;
                    }
                    if (gameStatus != null) {
                        gameStatus.message = "success";
                    }
                    statsManager.clearLoadState();
                    proxySudFSTAPPImpl8.release();
                    // The completed flag lets the progress notification fire once per load; branch
                    // 5 clears it so a reload can fire it again.
                    if (!proxySudFSTAPPImpl8.completed) {
                        proxySudFSTAPPImpl8.completed = true;
                        proxySudFSTAPPImpl8.notifyProgress(3, 0, 100);
                    }
                }
                returnCallback.success("{\"ret_code\":0, \"ret_msg\":\"success\"}");
                return;
            case 11:
                ISudFSMMG expireGame = (ISudFSMMG) gameSession.gameRef.get();
                if (expireGame != null) {
                    // The reply is left to the game; with no game, no reply is sent.
                    expireGame.onExpireCode(returnCallback, stateValue);
                }
                return;
            case 12:
                try {
                    // "milliseconds" must be a number. Bad JSON, a missing key or a null vibrator
                    // service (an exception on the call) all give the failure reply.
                    long j = new JSONObject(stateValue).getLong("milliseconds");
                    ((Vibrator) gameSession.context.getSystemService("vibrator")).vibrate(j);
                    returnCallback.success("{\"ret_code\":0, \"ret_msg\":\"success\"}");
                } catch (Exception e7) {
                    returnCallback.failure("{\"ret_code\":-1, \"ret_msg\":\"json serialize fail\"}");
                }
                return;
            case 13:
                if (gameSession.gameHolder != null) {
                    LogUtil.info("ProxySudFSTAPPImpl", "onGameStarted");
                    LogUtil.debug(GameProxy.TAG, "onGameStarted");
                }
                // Unlike load-started, this branch also tells the game before replying success.
                ISudFSMMG startedGame = (ISudFSMMG) gameSession.gameRef.get();
                if (startedGame != null) {
                    startedGame.onGameStarted();
                }
                returnCallback.success("{\"ret_code\":0, \"ret_msg\":\"success\"}");
                return;
            default:
                // Any action outside 0 to 13 lands here and answers an SDK-info request, timed
                // with a FlagRecord tracked at its start.
                FlagRecord record2 = new FlagRecord();
                record2.name = "getSdkInfo";
                record2.startTime = System.currentTimeMillis();
                GameSession.trackRequest(gameSession, record2);
                try {
                    JSONObject sdkInfo = new JSONObject();
                    sdkInfo.put("ret_code", 0);
                    sdkInfo.put("ret_msg", "success");
                    sdkInfo.put("env_type", SharedHolder.envType);
                    sdkInfo.put("language", SharedHolder.language);
                    sdkInfo.put("wordLanguage", "");
                    sdkInfo.put("asr_text_language_list", AsrController.supportTextLanguages());
                    sdkInfo.put("asr_number_language_list", AsrController.supportNumberLanguages());
                    sdkInfo.put("sdk_version", "1.4.4.1205");
                    sdkInfo.put("app_id", SharedHolder.appId);
                    sdkInfo.put("platform", 2);
                    sdkInfo.put("bundle_id", SharedHolder.bundleId);
                    sdkInfo.put("sud_sdk_trace_id", SharedHolder.traceId);
                    sdkInfo.put("mg_id", gameSession.mgId);
                    sdkInfo.put("mg_id_str", String.valueOf(gameSession.mgId));
                    PhotoWallRawLineComponent apiConfigHolder = SharedHolder.config;
                    CoreConfig coreConfig2;
                    String mgApiCfg;
                    // Falls back to "{}" when any link of the config chain or mgApiConfig is null,
                    // so the JSON parse below always has input.
                    if (apiConfigHolder == null || (coreConfig2 = (CoreConfig) apiConfigHolder.coreConfig) == null || (mgApiCfg = coreConfig2.mgApiConfig) == null) {
                        mgApiCfg = "{}";
                    }
                    sdkInfo.put("mg_api_cfg", new JSONObject(mgApiCfg));
                    // dynamicConfig and appAuth are parsed as JSON objects; a session value that
                    // is not valid JSON throws and sends the failure reply.
                    sdkInfo.put("dynamic_config", new JSONObject(gameSession.dynamicConfig));
                    sdkInfo.put("app_auth", new JSONObject(gameSession.appAuth));
                    PhotoWallRawLineComponent urlConfigHolder = SharedHolder.config;
                    CoreConfig coreConfig3;
                    // When the URL config is missing, both URL fields are sent as empty strings
                    // instead of being left out.
                    CoreUrls urls = (urlConfigHolder == null || (coreConfig3 = (CoreConfig) urlConfigHolder.coreConfig) == null) ? null : coreConfig3.urls;
                    if (urls != null) {
                        sdkInfo.put("app_server_info_url", urls.serverInfoUrl);
                        sdkInfo.put("game_login_url", urls.gameLoginUrl);
                    } else {
                        sdkInfo.put("app_server_info_url", "");
                        sdkInfo.put("game_login_url", "");
                    }
                    returnCallback.success(sdkInfo.toString());
                    // The record was added at start and is updated in place; trackRequest skips a
                    // record already in the list, so this call only adds it if the holder appeared
                    // in the meantime.
                    record2.endTime = System.currentTimeMillis();
                    record2.duration = record2.endTime - record2.startTime;
                    GameSession.trackRequest(gameSession, record2);
                } catch (Exception e) {
                    // The failure path also closes the timing record, so the request is timed on
                    // either outcome.
                    returnCallback.failure("{\"ret_code\":-1, \"ret_msg\":\"json serialize fail\"}");
                    record2.endTime = System.currentTimeMillis();
                    record2.duration = record2.endTime - record2.startTime;
                    GameSession.trackRequest(gameSession, record2);
                }
                return;
        }
    }
}
