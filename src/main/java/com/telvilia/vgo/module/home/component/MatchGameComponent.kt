package com.telvilia.vgo.module.home.component

import app.ui.dispatch3.AnalyticsEvent
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import com.telvilia.vgo.module.game.match.GameMatchFragment
import ui.dialogs.PulseDialogFragment
import app.media.layout.TypedHolder
import kotlinx.coroutines.CoroutineScope
import app.chatroom.matchgame.MatchEventListener
import app.chatroom.matchgame.retryMatch
import chat.ChatActivityMethodReference
import kotlinx.coroutines.launch
import game.multiuser.MatchMultipleUserGameManager as MultiUserGameManager
import java.lang.ref.WeakReference

/**
 * 匹配游戏
 * 逻辑抽离
 *
 */
class MatchGameComponent(
    val contextRef: WeakReference<Context>,
    val viewModelScope: CoroutineScope,
    val fragment: GameMatchFragment,
    lifecycleOwner: GameMatchFragment
) : LifecycleObserver {

    /**
     * Registers the match listener once the owning fragment is created, so events arrive only
     * while it lives.
     */
    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onParentCreate() {
        MultiUserGameManager.addListener(matchListener)
    }

    /**
     * Unregisters on destroy; without it MultiUserGameManager keeps a reference to this component
     * after the fragment is gone.
     */
    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onParentDestroy() {
        MultiUserGameManager.removeListener(matchListener)
    }

    var matchJob: PulseDialogFragment? = null

    /**
     * Nullable ids mean no match is pending or chosen yet.
     */
    var pendingId: Int? = null

    var matchId: Int? = null

    val matchListener = MatchEventListener(this)

    var matching = false

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * Clears the matching flag first, then cancels the match only when matchId is set; with no id,
     * nothing is shown or sent.
     */
    fun cancelMatch() {
        matching = false
        // Local copy gives a stable non-null value for the smart cast, since the property is
        // mutable.
        val matchId = matchId
        if (matchId != null) {
            fragment.showLoading(false, null, null)
            MultiUserGameManager.cancelMatch(viewModelScope, matchId, TypedHolder(this, matchId, 20))
        }
    }

    /**
     * The user keeps matching after an expiry: the last requested game is requested again.
     */
    fun continueMatch() {
        matching = true
        val gameType = pendingId ?: return
        viewModelScope.launch { retryMatch(this@MatchGameComponent, gameType) }
    }

    /** Closes the matching dialog. */
    fun hide() {
        matchJob?.dismiss()
    }

    /**
     * The user leaves matching for their own room, which opens the game's create dialog (openGameType).
     */
    fun goSelfRoom() {
        matching = false
        ChatActivityMethodReference(0, this, MatchGameComponent::class.java, "goSelfRoom", "goSelfRoom()V", 0, 18).invoke()
    }

    /**
     * Reports a result code under the key "code" for the given event url.
     */
    companion object {
        /**
         * 上报结果码
         */
        @JvmStatic
        fun reportError(code: Int, eventUrl: String) {
            a_2.k(code, AnalyticsEvent(eventUrl, 7), "code")
        }
    }
}
