/*
 * Drives one game session embedded in an Android view and answers the game's requests through the
 * FSM listener callbacks. A session starts with login, which stamps loadTime and launches a
 * coroutine on the main dispatcher that fetches a code and hands it to a LoginCodeListener.
 * loadGame then uses that code to create the game, attach its view to gameView and wire
 * appDecorator, while mgDecorator receives the game's calls. onExpireCode reruns the same fetch
 * with an ExpireCodeCallback, and releaseGame destroys both decorators and clears gameId, gameView
 * and gameState. Several methods cast this to MultiUserGameViewModel, so any other subclass gets a
 * ClassCastException from them.
 */
package app.game.mg

import app.game.login.LoginCodeListener
import app.log.LogUtil
import app.login.LocalUserRepository
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.layout2.LayoutGlobalListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import locale.map.LanguageTagMap
import tech.renlefen.mgp.LorraDorWrapper.decorator.SudFSMMGDecorator
import tech.renlefen.mgp.LorraDorWrapper.decorator.SudFSMMGListener
import tech.renlefen.mgp.LorraDorWrapper.decorator.SudFSTAPPDecorator
import tech.renlefen.mgp.LorraDorWrapper.model.GameConfigModel
import tech.renlefen.mgp.LorraDorWrapper.model.GameViewInfoModel
import tech.renlefen.mgp.LorraDorWrapper.state.SudMGPMGState
import tech.renlefen.mgp.LorraDorWrapper.utils.SudJsonUtils
import tech.renlefen.mgp.core.ISudFSMStateHandle
import tech.renlefen.mgp.core.LorraDor

/**
 * Base class for SUD MGP games; implements the SUD MGP FSM listener callbacks.
 */
abstract class BelmeNexViewModelBase : SudFSMMGListener {

    // region Fields
    var sessionId: String? = null

    /**
     * Current SUD MGP game id; reset to 0 on release.
     */
    var gameId: Long = 0L

    /**
     * Must be a ViewGroup for loadGame to attach the game, and must be non-null when
     * onGetGameViewInfo runs because that method reads it with !!. releaseGame sets it back to
     * null.
     */
    var gameView: View? = null
    /**
     * Filled by SudCodeFetchCoroutine on each successful fetch, before the code itself is checked.
     * It can therefore change even when that fetch goes on to report an error for a null code.
     */
    var appId: String? = null

    /** Decorator over the FSTAPP side. */
    val appDecorator: SudFSTAPPDecorator = SudFSTAPPDecorator()

    /** Decorator over the FSMMG side. */
    val mgDecorator: SudFSMMGDecorator = SudFSMMGDecorator()

    var active = true

    /** When the current game load began (elapsedRealtime); answers for an earlier load are dropped. */
    var loadTime: Long = 0L

    /** Game config sent to the game in [onGetGameCfg]. */
    var gameConfig = GameConfigModel()

    /** Main-thread handler for the delayed login retry. */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Its registry gets this instance as a listener when the object is constructed.
     */
    val messageRouter = MgListenerDispatcher()

    /** Custom UI config applied in [onGetGameCfg]. */
    val customConfig = LanguageTagMap()

    // endregion

    init {
        // Runs during base construction, before subclass properties such as locale and gameState
        // are initialized.
        messageRouter.registry.addListener(this)
    }

    // region Lifecycle — login / release / retry
    fun retryLoginDelayed(activity: FragmentActivity, gameId: Long) {
        // Posts a LoginRetryTask carrying gameId, this view model and the activity onto the main
        // looper, to run 5,000 ms later. Each call queues its own separate task.
        mainHandler.postDelayed(LoginRetryTask(gameId, this, activity), 5_000L)
    }

    /**
     * Tear down the active session — destroy both decorators and clear identifying
     * state. Safe to call multiple times.
     */
    fun releaseGame() {
        // gameId serves as the live-session flag. The first call tears down and resets it to 0, so
        // a second call, or a call before any id was set, does nothing.
        if (gameId > 0L) {
            appDecorator.destroyMG()
            mgDecorator.destroyMG()
            gameId = 0L
            // After this, gameState is cleared through a cast to MultiUserGameViewModel. Assigning
            // LiveData.value like that is only allowed on the main thread.
            gameView = null
            (this as MultiUserGameViewModel).gameState.value = null
        }
    }

    /**
     * Fetches a SUD code for [gameId] and hands it to the login listener.
     */
    fun login(activity: FragmentActivity, gameId: Long) {
        // A destroyed activity or a non-positive id ends the call before loadTime changes. No
        // fetch starts, and the timestamp of an earlier load stays in place.
        if (activity.isDestroyed || gameId <= 0L) return
        // Stamped before the fetch starts, so a later login call overwrites it while an earlier
        // fetch may still be running.
        loadTime = android.os.SystemClock.elapsedRealtime()
        LogUtil.debug("MultiUserGame", "[SudBaseGameViewModel] login gameId: $gameId")
        LocalUserRepository.getCurrentUid()
        // The id passed to login goes only into this listener. This method never writes it to the
        // gameId field, which loadGame reads.
        val codeListener = LoginCodeListener(this, gameId, activity)
        val viewModel = this as MultiUserGameViewModel
        // A GlobalScope coroutine is not cancelled with the activity or with this view model.
        // Dispatchers.Main means the code after the fetch, including the listener callbacks,
        // resumes on the UI thread.
        GlobalScope.launch(Dispatchers.Main) {
            SudCodeFetchCoroutine(
                viewModel = viewModel,
                codeListener = codeListener,
            ).run()
        }
    }

    /**
     * Loads the game [gameId] with the login [code] once the SDK has started: its view goes into
     * [gameView] and its calls to the app go to [mgDecorator]; the app's side is kept in [appDecorator].
     */
    fun loadGame(activity: FragmentActivity, code: String) {
        // Each guard returns silently. A gameView that is null or not a ViewGroup, a missing
        // current user id, or a null result from LorraDor.loadMG all leave nothing attached and
        // appDecorator unchanged.
        val container = gameView as? ViewGroup ?: return
        val userId = LocalUserRepository.getCurrentUid()?.toString() ?: return
        val locale = (this as MultiUserGameViewModel).locale
        // A null sessionId is sent as an empty string. The gameId used is the field, so it must be
        // set before this call, and the locale comes from the MultiUserGameViewModel cast.
        val game = LorraDor.loadMG(activity, userId, sessionId.orEmpty(), code, gameId, locale, mgDecorator) ?: return
        // appDecorator is given the loaded game so that app-side calls go to it. The game's view
        // then fills the container, with MATCH_PARENT in both directions.
        appDecorator.setISudFSTAPP(game)
        container.addView(game.gameView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /**
     * Called when the SUD code has expired; fetches a new one.
     */
    override fun onExpireCode(iSudFSMStateHandle: ISudFSMStateHandle, s: String) {
        LogUtil.info("MultiUserGame", "[SudBaseGameViewModel] processOnExpireCode")
        LocalUserRepository.getCurrentUid()
        // Only the callback differs from login: it receives appDecorator and the game's state
        // handle instead of the activity and an id. The fetch itself runs through the same
        // coroutine.
        val codeListener = ExpireCodeCallback(
            this,
            appDecorator,
            iSudFSMStateHandle,
        )
        val viewModel = this as MultiUserGameViewModel
        GlobalScope.launch(Dispatchers.Main) {
            SudCodeFetchCoroutine(
                viewModel = viewModel,
                codeListener = codeListener,
            ).run()
        }
    }

    // endregion

    // region Queries / callbacks with non-trivial logic
    override fun onGameDestroyed() {
    }

    /**
     * Replies to the game synchronously. Every listed button gets custom = true, and only the
     * settle-again button also has its visibility set.
     */
    override fun onGetGameCfg(iSudFSMStateHandle: ISudFSMStateHandle, dataJson: String) {
        // cfg is the same object as the shared gameConfig, so these changes stay in the field and
        // are what gets serialized below. Repeated calls set the same flags again.
        val cfg = gameConfig
        LogUtil.info("MultiUserGame", "[SudCustomGameConfig] setCustomGameCfg isCreator:${customConfig.loaded}")
        cfg.ui.apply {
            join_btn.apply { custom = true }
            lobby_players.apply { custom = true }
            ready_btn.apply { custom = true }

            cancel_join_btn.apply { custom = true }

            cancel_ready_btn.apply { custom = true }

            start_btn.apply { custom = true }

            game_settle_again_btn.apply {
                // Hidden exactly when customConfig.loaded is false. For example, loaded = false
                // gives hide = true, and loaded = true gives hide = false; the log line above
                // prints this same flag.
                hide = if (customConfig.loaded) false else true
                custom = true
            }

            game_settle_close_btn.apply { custom = true }
        }
        iSudFSMStateHandle.success(SudJsonUtils.toJson(gameConfig))
    }

    override fun onGetGameViewInfo(iSudFSMStateHandle: ISudFSMStateHandle, s: String) {
        // Throws if gameView is null. measuredWidth and measuredHeight are pixel sizes from the
        // last measure pass and are 0 before the view is first measured.
        val v = gameView!!
        val width = v.measuredWidth
        val height = v.measuredHeight
        // Before layout, the request is not answered here. The handle is passed instead to a
        // LayoutGlobalListener on the view's tree observer, together with the view and this
        // object.
        if (width <= 0 || height <= 0) {
            v.viewTreeObserver.addOnGlobalLayoutListener(
                LayoutGlobalListener(v, this, iSudFSMStateHandle),
            )
        } else {
            // Example: a view measured at 1080 by 1920 replies with ret_code 0 and view_size width
            // 1080, height 1920, serialized to JSON for the game.
            val gameViewInfo = GameViewInfoModel().apply {
                ret_code = 0
                view_size.apply {
                    this.width = width
                    this.height = height
                }
            }
            iSudFSMStateHandle.success(SudJsonUtils.toJson(gameViewInfo))
        }
    }

    // endregion

    companion object {
        /**
         * Lookup table from game id to SUD MGP app key.
         */
        val appIdKeyMap: Map<String, String> =
            mapOf(
                "1552841049297469441" to "YOUR_SUD_APP_KEY_1",
                "1562998063919108097" to "YOUR_SUD_APP_KEY_2",
                "1562998165479985153" to "YOUR_SUD_APP_KEY_3"
            )

    }

    // region Game callbacks forwarded to the interface defaults
    override fun onGameLoadingProgress(i: Int, i1: Int, i2: Int) {
        // Like the other overrides below, this only calls the listener's default implementation,
        // so behaviour is whatever SudFSMMGListener defines. A subclass override replaces it.
        super.onGameLoadingProgress(i, i1, i2)
    }

    override fun onGameLog(s: String) {
        super.onGameLog(s)
    }

    /**
     * Empty here; MultiUserGameViewModel overrides it to post gameView's first child to gameState.
     */
    override fun onGameStarted() {
    }

    override fun onGameMGCommonAPPCommonSelfXResp(iSudFSMStateHandle: ISudFSMStateHandle?, resp: SudMGPMGState.MGCommonAPPCommonSelfXResp?) {
        super.onGameMGCommonAPPCommonSelfXResp(iSudFSMStateHandle, resp)
    }

    override fun onGameMGCommonGameASR(iSudFSMStateHandle: ISudFSMStateHandle?, asr: SudMGPMGState.MGCommonGameASR?) {
        super.onGameMGCommonGameASR(iSudFSMStateHandle, asr)
    }

    override fun onGameMGCommonGameAddAIPlayers(iSudFSMStateHandle: ISudFSMStateHandle?, players: SudMGPMGState.MGCommonGameAddAIPlayers?) {
        super.onGameMGCommonGameAddAIPlayers(iSudFSMStateHandle, players)
    }

    override fun onGameMGCommonGameBgMusicState(iSudFSMStateHandle: ISudFSMStateHandle?, state: SudMGPMGState.MGCommonGameBgMusicState?) {
        super.onGameMGCommonGameBgMusicState(iSudFSMStateHandle, state)
    }

    override fun onGameMGCommonGameDiscoAction(iSudFSMStateHandle: ISudFSMStateHandle?, action: SudMGPMGState.MGCommonGameDiscoAction?) {
        super.onGameMGCommonGameDiscoAction(iSudFSMStateHandle, action)
    }

    override fun onGameMGCommonGameDiscoActionEnd(iSudFSMStateHandle: ISudFSMStateHandle?, end: SudMGPMGState.MGCommonGameDiscoActionEnd?) {
        super.onGameMGCommonGameDiscoActionEnd(iSudFSMStateHandle, end)
    }

    override fun onGameMGCommonGameNetworkState(iSudFSMStateHandle: ISudFSMStateHandle?, state: SudMGPMGState.MGCommonGameNetworkState?) {
        super.onGameMGCommonGameNetworkState(iSudFSMStateHandle, state)
    }

    override fun onGameMGCommonGameSettle(iSudFSMStateHandle: ISudFSMStateHandle?, settle: SudMGPMGState.MGCommonGameSettle?) {
        super.onGameMGCommonGameSettle(iSudFSMStateHandle, settle)
    }

    override fun onGameMGCommonGameSound(iSudFSMStateHandle: ISudFSMStateHandle?, sound: SudMGPMGState.MGCommonGameSound?) {
        super.onGameMGCommonGameSound(iSudFSMStateHandle, sound)
    }

    override fun onGameMGCommonGameSoundList(iSudFSMStateHandle: ISudFSMStateHandle?, list: SudMGPMGState.MGCommonGameSoundList?) {
        super.onGameMGCommonGameSoundList(iSudFSMStateHandle, list)
    }

    override fun onGameMGCommonGameSoundState(iSudFSMStateHandle: ISudFSMStateHandle?, state: SudMGPMGState.MGCommonGameSoundState?) {
        super.onGameMGCommonGameSoundState(iSudFSMStateHandle, state)
    }

    override fun onGameMGCommonKeyWordToHit(iSudFSMStateHandle: ISudFSMStateHandle?, hit: SudMGPMGState.MGCommonKeyWordToHit?) {
        super.onGameMGCommonKeyWordToHit(iSudFSMStateHandle, hit)
    }

    override fun onGameMGCommonPublicMessage(iSudFSMStateHandle: ISudFSMStateHandle?, message: SudMGPMGState.MGCommonPublicMessage?) {
        super.onGameMGCommonPublicMessage(iSudFSMStateHandle, message)
    }

    override fun onGameMGCommonSelfClickCancelJoinBtn(iSudFSMStateHandle: ISudFSMStateHandle?, btn: SudMGPMGState.MGCommonSelfClickCancelJoinBtn?) {
        super.onGameMGCommonSelfClickCancelJoinBtn(iSudFSMStateHandle, btn)
    }

    override fun onGameMGCommonSelfClickCancelReadyBtn(iSudFSMStateHandle: ISudFSMStateHandle?, btn: SudMGPMGState.MGCommonSelfClickCancelReadyBtn?) {
        super.onGameMGCommonSelfClickCancelReadyBtn(iSudFSMStateHandle, btn)
    }

    override fun onGameMGCommonSelfClickGameSettleAgainBtn(iSudFSMStateHandle: ISudFSMStateHandle?, btn: SudMGPMGState.MGCommonSelfClickGameSettleAgainBtn?) {
        super.onGameMGCommonSelfClickGameSettleAgainBtn(iSudFSMStateHandle, btn)
    }

    override fun onGameMGCommonSelfClickGameSettleCloseBtn(iSudFSMStateHandle: ISudFSMStateHandle?, btn: SudMGPMGState.MGCommonSelfClickGameSettleCloseBtn?) {
        super.onGameMGCommonSelfClickGameSettleCloseBtn(iSudFSMStateHandle, btn)
    }

    override fun onGameMGCommonSelfClickJoinBtn(iSudFSMStateHandle: ISudFSMStateHandle?, btn: SudMGPMGState.MGCommonSelfClickJoinBtn?) {
        super.onGameMGCommonSelfClickJoinBtn(iSudFSMStateHandle, btn)
    }

    override fun onGameMGCommonSelfClickReadyBtn(iSudFSMStateHandle: ISudFSMStateHandle?, btn: SudMGPMGState.MGCommonSelfClickReadyBtn?) {
        super.onGameMGCommonSelfClickReadyBtn(iSudFSMStateHandle, btn)
    }

    override fun onGameMGCommonSelfClickShareBtn(iSudFSMStateHandle: ISudFSMStateHandle?, btn: SudMGPMGState.MGCommonSelfClickShareBtn?) {
        super.onGameMGCommonSelfClickShareBtn(iSudFSMStateHandle, btn)
    }

    override fun onGameMGCommonSelfClickStartBtn(iSudFSMStateHandle: ISudFSMStateHandle?, btn: SudMGPMGState.MGCommonSelfClickStartBtn?) {
        super.onGameMGCommonSelfClickStartBtn(iSudFSMStateHandle, btn)
    }

    override fun onGameMGCommonSelfHeadphone(iSudFSMStateHandle: ISudFSMStateHandle?, headphone: SudMGPMGState.MGCommonSelfHeadphone?) {
        super.onGameMGCommonSelfHeadphone(iSudFSMStateHandle, headphone)
    }

    override fun onGameMGCommonSelfMicrophone(iSudFSMStateHandle: ISudFSMStateHandle?, microphone: SudMGPMGState.MGCommonSelfMicrophone?) {
        super.onGameMGCommonSelfMicrophone(iSudFSMStateHandle, microphone)
    }

    /**
     * Player callbacks take an extra String argument before the state model and pass it through
     * unchanged. The handle and the model that go with it may be null.
     */
    override fun onPlayerMGCommonGameCountdownTime(iSudFSMStateHandle: ISudFSMStateHandle?, s: String?, time: SudMGPMGState.MGCommonGameCountdownTime?) {
        super.onPlayerMGCommonGameCountdownTime(iSudFSMStateHandle, s, time)
    }

    override fun onPlayerMGCommonPlayerCaptain(iSudFSMStateHandle: ISudFSMStateHandle?, s: String?, captain: SudMGPMGState.MGCommonPlayerCaptain?) {
        super.onPlayerMGCommonPlayerCaptain(iSudFSMStateHandle, s, captain)
    }

    override fun onPlayerMGCommonPlayerChangeSeat(iSudFSMStateHandle: ISudFSMStateHandle?, s: String?, seat: SudMGPMGState.MGCommonPlayerChangeSeat?) {
        super.onPlayerMGCommonPlayerChangeSeat(iSudFSMStateHandle, s, seat)
    }

    override fun onPlayerMGCommonPlayerIn(iSudFSMStateHandle: ISudFSMStateHandle?, s: String?, playerIn: SudMGPMGState.MGCommonPlayerIn?) {
        super.onPlayerMGCommonPlayerIn(iSudFSMStateHandle, s, playerIn)
    }

    override fun onPlayerMGCommonPlayerOnline(iSudFSMStateHandle: ISudFSMStateHandle?, s: String?, online: SudMGPMGState.MGCommonPlayerOnline?) {
        super.onPlayerMGCommonPlayerOnline(iSudFSMStateHandle, s, online)
    }

    override fun onPlayerMGCommonPlayerPlaying(iSudFSMStateHandle: ISudFSMStateHandle?, s: String?, playing: SudMGPMGState.MGCommonPlayerPlaying?) {
        super.onPlayerMGCommonPlayerPlaying(iSudFSMStateHandle, s, playing)
    }

    override fun onPlayerMGCommonPlayerReady(iSudFSMStateHandle: ISudFSMStateHandle?, s: String?, ready: SudMGPMGState.MGCommonPlayerReady?) {
        super.onPlayerMGCommonPlayerReady(iSudFSMStateHandle, s, ready)
    }

    override fun onPlayerMGCommonSelfClickGamePlayerIcon(iSudFSMStateHandle: ISudFSMStateHandle?, s: String?, icon: SudMGPMGState.MGCommonSelfClickGamePlayerIcon?) {
        super.onPlayerMGCommonSelfClickGamePlayerIcon(iSudFSMStateHandle, s, icon)
    }

    override fun onPlayerMGCommonSelfDieStatus(iSudFSMStateHandle: ISudFSMStateHandle?, s: String?, status: SudMGPMGState.MGCommonSelfDieStatus?) {
        super.onPlayerMGCommonSelfDieStatus(iSudFSMStateHandle, s, status)
    }

    override fun onPlayerMGCommonSelfSelectStatus(iSudFSMStateHandle: ISudFSMStateHandle?, s: String?, status: SudMGPMGState.MGCommonSelfSelectStatus?) {
        super.onPlayerMGCommonSelfSelectStatus(iSudFSMStateHandle, s, status)
    }

    override fun onPlayerMGCommonSelfTurnStatus(iSudFSMStateHandle: ISudFSMStateHandle?, s: String?, status: SudMGPMGState.MGCommonSelfTurnStatus?) {
        super.onPlayerMGCommonSelfTurnStatus(iSudFSMStateHandle, s, status)
    }

    override fun onPlayerMGDGErroranswer(iSudFSMStateHandle: ISudFSMStateHandle?, s: String?, erroranswer: SudMGPMGState.MGDGErroranswer?) {
        super.onPlayerMGDGErroranswer(iSudFSMStateHandle, s, erroranswer)
    }

    override fun onPlayerMGDGPainting(iSudFSMStateHandle: ISudFSMStateHandle?, s: String?, painting: SudMGPMGState.MGDGPainting?) {
        super.onPlayerMGDGPainting(iSudFSMStateHandle, s, painting)
    }

    override fun onPlayerMGDGScore(iSudFSMStateHandle: ISudFSMStateHandle?, s: String?, score: SudMGPMGState.MGDGScore?) {
        super.onPlayerMGDGScore(iSudFSMStateHandle, s, score)
    }

    override fun onPlayerMGDGSelecting(iSudFSMStateHandle: ISudFSMStateHandle?, s: String?, selecting: SudMGPMGState.MGDGSelecting?) {
        super.onPlayerMGDGSelecting(iSudFSMStateHandle, s, selecting)
    }

    override fun onPlayerMGDGTotalscore(iSudFSMStateHandle: ISudFSMStateHandle?, s: String?, totalscore: SudMGPMGState.MGDGTotalscore?) {
        super.onPlayerMGDGTotalscore(iSudFSMStateHandle, s, totalscore)
    }

    // endregion
}
