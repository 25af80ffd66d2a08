package com.telvilia.selmeria.module.game.sud

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import app.binding2.BelmeNexRootBinding
import app.game.mg.MultiUserGameViewModel
import app.log.LogUtil
import app.ui.callbacks.MultiTypeCallback
import app.view.setOnSafeClickListener
import belmenex.BelmeNexViewAction
import belmenex.BelmeNexViewModel
import belmenex.GameInfoObserver
import chatroom.state.RoomContext
import com.telvilia.chatroom.repository.game.proto.InviteGameUserInfo
import com.telvilia.chatroom.repository.game.proto.MultipleUserGameInfo
import com.telvilia.selmeria.module.game.MultipleUserGameViewModel
import com.telvilia.selmeria.module.room.component.game.GameComponentInterface
import kotlinx.coroutines.Job
import tech.renlefen.mgp.LorraDorWrapper.decorator.SudFSMMGListener
import tech.renlefen.mgp.LorraDorWrapper.state.SudMGPMGState
import tech.renlefen.mgp.core.ISudFSMStateHandle

/**
 * The room's Sud game panel: shows the Sud game of the room in the view stub it is given, with its
 * loading state, tips and the users suggested for invitation. Its game info comes from
 * [BelmeNexViewModel] (match type 2); the game itself runs in a [MultiUserGameViewModel].
 */
class BelmeNexComponent(
    val activity: FragmentActivity,
    private val viewStub: ViewStub,
    val roomContext: RoomContext?,
    /** The game type the room was opened for, if any. */
    val matchGameType: Int?,
    /** True inside a game room rather than a chat room. */
    val isGameRoom: Boolean,
) : GameComponentInterface {

    val context: Context
        get() = activity

    /** The panel's views; null until the first Sud game is shown. */
    var binding: BelmeNexRootBinding? = null

    /** The view the game draws into. */
    val container: ViewGroup?
        get() = binding?.flGameContainer

    /** The panel root; null until the first Sud game is shown. */
    val gameView: View?
        get() = binding?.root

    /** Set once the first game info has been bound. */
    var initialized = false

    /** The pending invite-users lookup, see belmenex.fetchInviteUsers. */
    var job: Job? = null

    /** Set when the game's load was confirmed by the server. */
    var loadSucceeded = false

    /** Run when the user minimizes the panel. */
    var gameStateCallback: (() -> Any)? = null

    /** The game currently loaded, 0 when none. */
    private var loadedGameId = 0L

    private val viewModelLazy = ViewModelLazy(
        BelmeNexViewModel::class,
        { activity.viewModelStore },
        { activity.defaultViewModelProviderFactory },
        { activity.defaultViewModelCreationExtras }
    )

    /** The Sud game engine side: code login, game view and its state. */
    val gameViewModel = MultiUserGameViewModel()

    /**
     * The game's events this panel acts on, heard through the game's dispatcher (the game model answers
     * the game): a tap on the game's join or ready button joins or readies the user, a load that
     * reports an error ends its loading.
     */
    private val gameEvents = object : SudFSMMGListener {
        override fun onExpireCode(state: ISudFSMStateHandle, jsonParam: String) {}
        override fun onGameDestroyed() {}
        override fun onGameStarted() {}
        override fun onGetGameCfg(state: ISudFSMStateHandle, jsonParam: String) {}
        override fun onGetGameViewInfo(state: ISudFSMStateHandle, jsonParam: String) {}

        override fun onGameLoadingProgress(stage: Int, retCode: Int, progress: Int) {
            if (retCode != 0) setLoading(false)
        }

        override fun onGameMGCommonSelfClickJoinBtn(state: ISudFSMStateHandle?, btn: SudMGPMGState.MGCommonSelfClickJoinBtn?) {
            viewModel().joinGame(MultiTypeCallback(1, this@BelmeNexComponent), null)
        }

        override fun onGameMGCommonSelfClickReadyBtn(state: ISudFSMStateHandle?, btn: SudMGPMGState.MGCommonSelfClickReadyBtn?) {
            viewModel().getMultiUserGameViewModel().userReady()
        }
    }

    /** The game info observers this panel adds to [BelmeNexViewModel]'s live data. */
    private val infoObservers = listOf(GameInfoObserver(this, 0), GameInfoObserver(this, 1))

    init {
        gameViewModel.messageRouter.registry.addListener(gameEvents)
        val multiUserGameLazy = ViewModelLazy(
            MultipleUserGameViewModel::class,
            { activity.viewModelStore },
            { activity.defaultViewModelProviderFactory },
            { activity.defaultViewModelCreationExtras }
        )
        viewModel().bind(2, null, multiUserGameLazy.value)
        infoObservers.forEach { viewModel().liveData.observe(activity, it) }
        val viewAction = BelmeNexViewAction(this, 0)
        // The game's view arriving ends its loading.
        gameViewModel.gameState.observe(activity, Observer { viewAction(it); if (it != null) setLoading(false) })
    }

    fun viewModel(): BelmeNexViewModel = viewModelLazy.value

    /** Shows the panel for a running Sud game and loads it; hides it for any other game. */
    fun bindGameInfo(info: MultipleUserGameInfo?, force: Boolean) {
        initialized = true
        if (!isGameActive(info)) {
            cancelLoadGame(false)
            return
        }
        val gameId = info!!.createInfo.thirdGameId?.toLongOrNull()
        if (force || gameId != loadedGameId) {
            startLoadGame(gameId, false)
        }
        updateGameInfo(info)
    }

    /** Refreshes the panel's controls for [info]. */
    fun updateGameInfo(info: MultipleUserGameInfo) {
        val binding = binding ?: return
        val uid = viewModel().getMultiUserGameViewModel().userId
        val roomOwnerId = viewModel().getMultiUserGameViewModel().roomOwnerId ?: 0L
        binding.tvGameCancel.visibility =
            if (info.canCancelGame(uid, roomOwnerId)) View.VISIBLE else View.GONE
    }

    /** Loads Sud game [gameId] into the panel; null does nothing. */
    fun startLoadGame(gameId: Long?, confirmed: Boolean) {
        if (gameId == null) return
        LogUtil.info("MultiUserGame", "[BelmeNexComponent] startLoadGame gameId:$gameId confirmed:$confirmed")
        val binding = inflate()
        binding.root.visibility = View.VISIBLE
        loadedGameId = gameId
        loadSucceeded = false
        setLoading(true)
        gameViewModel.gameView = binding.flGameContainer
        gameViewModel.login(activity, gameId)
    }

    /** Releases the loaded game and hides the panel. */
    fun cancelLoadGame(confirmed: Boolean) {
        LogUtil.info("MultiUserGame", "[BelmeNexComponent] cancelLoadGame confirmed:$confirmed")
        loadedGameId = 0L
        gameViewModel.releaseGame()
        setLoading(false)
        binding?.root?.visibility = View.GONE
    }

    fun setLoading(loading: Boolean) {
        binding?.pbGameLoading?.visibility = if (loading) View.VISIBLE else View.GONE
    }

    fun setTipsVisible(visible: Boolean) {
        binding?.tvGameTips?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Shows the users to invite; null or empty hides the list. */
    fun updateInviteUsers(users: List<InviteGameUserInfo>?) {
        val binding = binding ?: return
        if (users.isNullOrEmpty()) {
            binding.llGameInvite.visibility = View.GONE
            return
        }
        binding.tvGameInvite.text = users.joinToString(", ") { it.nickName ?: it.userId.toString() }
        binding.llGameInvite.visibility = View.VISIBLE
    }

    override fun tryHandleGame(): Boolean {
        val info = viewModel().liveData.value
        if (!isGameActive(info)) return false
        binding?.root?.visibility = View.VISIBLE
        return true
    }

    fun destroy() {
        job?.cancel()
        job = null
        infoObservers.forEach { viewModel().liveData.removeObserver(it) }
        gameViewModel.gameState.removeObservers(activity)
        gameViewModel.releaseGame()
    }

    private fun inflate(): BelmeNexRootBinding {
        binding?.let { return it }
        val root = viewStub.apply { layoutResource = com.telvilia.vgo.R.layout.belme_nex_root }.inflate()
        val created = BelmeNexRootBinding.bind(root)
        created.ivGameTips.setOnSafeClickListener { BelmeNexViewAction(this, 4).invoke(it) }
        created.tvGameCancel.setOnSafeClickListener { BelmeNexViewAction(this, 3).invoke(it) }
        created.ivGameInviteClose.setOnSafeClickListener { BelmeNexViewAction(this, 5).invoke(it) }
        created.ivGameMinimize.setOnSafeClickListener { gameStateCallback?.invoke() }
        binding = created
        return created
    }

    companion object {
        /** A game counts as active while it runs (status 1 or 2). */
        @JvmStatic
        fun isGameActive(info: MultipleUserGameInfo?): Boolean = info?.isGameRunning == true
    }
}
