package com.telvilia.selmeria.module.game

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.action.SwitchAction
import com.telvilia.chatroom.repository.game.proto.MultipleUserGameInfo
import com.telvilia.chatroom.repository.game.proto.MultipleUserGamePushEvent
import com.telvilia.net.request.entity.SimpleResultCallback
import game.multiuser.joinGameCoroutine
import kotlinx.coroutines.launch

/**
 * Base of the view models of the multi-user game components of a room (wheel, Sud games, ...):
 * the game's push events reach [interceptEvent] first.
 */
open class MultipleUserGameComponentViewModel : ViewModel() {

    /** How the component's games are matched; 2 marks a Sud game. */
    var matchType: Int = 0

    /** Type of the game the component shows; null until known. */
    var gameType: Int? = null

    /** The room's game model this component model reads its game from; set by [bind]. */
    private var multiUserGameViewModel: MultipleUserGameViewModel? = null

    /** The component showing this model's game, so pushed events can reach it. */
    var componentRef: OnGameEventListener? = null

    /**
     * The room's game, passed on only when it belongs to this component (see store2.DispatchLambda
     * kind 9, which filters by [matchType] and [gameType]).
     */
    @Suppress("UNCHECKED_CAST")
    val liveData: LiveData<MultipleUserGameInfo?> by lazy {
        SwitchAction(19, this).invoke() as LiveData<MultipleUserGameInfo?>
    }

    /** Ties this model to the room's game model; must run before [liveData] is read. */
    fun bind(matchType: Int, gameType: Int?, viewModel: MultipleUserGameViewModel) {
        this.matchType = matchType
        this.gameType = gameType
        this.multiUserGameViewModel = viewModel
    }

    /** The room's game model given to [bind]; throws when not bound yet. */
    fun getMultiUserGameViewModel(): MultipleUserGameViewModel = multiUserGameViewModel!!

    /** Joins the room's game, on [seatIndex] when given; [callback] gets the outcome. */
    fun joinGame(callback: SimpleResultCallback, seatIndex: Int?) {
        val viewModel = getMultiUserGameViewModel()
        viewModel.viewModelScope.launch { joinGameCoroutine(seatIndex, viewModel, callback) }
    }

    /** Joins the room's game; [onJoined] runs once joined, a failure is left to the shared handling. */
    fun joinGame(onJoined: () -> Unit, seatIndex: Int?) {
        joinGame(object : SimpleResultCallback {
            override fun onSuccess() {
                onJoined()
            }

            override fun onError(code: Int?) {
            }
        }, seatIndex)
    }

    /**
     * Returns true when this model consumed [event]; the base consumes none.
     */
    open fun interceptEvent(event: MultipleUserGamePushEvent): Boolean = false

    /** Implemented by the component that shows this model's game. */
    interface OnGameEventListener
}
