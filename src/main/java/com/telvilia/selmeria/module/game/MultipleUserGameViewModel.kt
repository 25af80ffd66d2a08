package com.telvilia.selmeria.module.game

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.log.LogUtil
import app.net.error.ApiResult
import app.net.error.Failure
import app.ui.dispatch3.AnalyticsEvent
import app.util4.ErrorHandler
import com.telvilia.chatroom.repository.game.proto.MultipleUserGameInfo
import com.telvilia.net.request.entity.SimpleResultCallback
import game.multiuser.FetchGameInfoCoroutine
import game.multiuser.startGameCoroutine
import game.multiuser.userExitCoroutine
import game.multiuser.userReadyCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The multi-user game of the current room: its latest game info and the room it belongs to. The
 * game requests are the coroutines of package game.multiuser, which report back here.
 */
class MultipleUserGameViewModel : ViewModel() {

    /** The room the game is played in; null until [init]. */
    var roomId: String? = null

    /** The signed-in user. */
    var userId: Long = 0L

    /** The owner of the room, kept up to date from the room info. */
    var roomOwnerId: Long? = null

    private val gameInfo = MutableLiveData<MultipleUserGameInfo?>()

    /** The game of the room; null when there is none. */
    val gameInfoLiveData: LiveData<MultipleUserGameInfo?> = gameInfo

    /** Binds this model to [roomId] for [userId] and loads the room's game. */
    fun init(userId: Long, roomId: String?) {
        this.userId = userId
        this.roomId = roomId
        fetchGameInfo()
    }

    /** Loads the room's current game from the server. */
    fun fetchGameInfo() {
        viewModelScope.launch { FetchGameInfoCoroutine(this@MultipleUserGameViewModel).run() }
    }

    /** Asks the server to start the room's game. */
    fun startGame() {
        viewModelScope.launch { startGameCoroutine(this@MultipleUserGameViewModel) }
    }

    /** The user is ready to play the room's game. */
    fun userReady() {
        viewModelScope.launch { userReadyCoroutine(this@MultipleUserGameViewModel) }
    }

    /**
     * The user leaves the room's game, when playing in it; the request outlives the screen that
     * closes with the exit.
     */
    fun userExit() {
        if (gameInfo.value?.playingInfo?.containsUser(userId) != true) return
        GlobalScope.launch(Dispatchers.Main) { userExitCoroutine(this@MultipleUserGameViewModel) }
    }

    /** Takes a game info the server returned. */
    fun updateGameInfo(info: MultipleUserGameInfo) {
        setGameInfo(info)
    }

    /** Sets the room's game; null when the room has none. */
    fun setGameInfo(info: MultipleUserGameInfo?) {
        gameInfo.postValue(info)
    }

    /** The type the current game was created with, sent along with each game request. */
    fun getCreateType(): Int = gameInfo.value?.createInfo?.type ?: 0

    /**
     * A failed game request: its error is shown and logged under [requestKey], and [callback]
     * gets the server code.
     */
    fun handleRequestResult(result: ApiResult<*>, callback: Any?, requestKey: String) {
        LogUtil.logError(TAG, "$requestKey failed: $result")
        ErrorHandler.toastResult(result)
        if (callback is SimpleResultCallback) {
            callback.onError((result as? Failure)?.code)
        }
    }

    /** Reports [eventName] with the current game's type. */
    fun reportGameEvent(eventName: String) {
        val event = AnalyticsEvent(eventName, 7)
        event.putString("code", getCreateType().toString())
        event.report()
    }

    companion object {
        private const val TAG = "MultipleUserGameViewModel"

        @JvmStatic
        fun getCreateType(viewModel: MultipleUserGameViewModel): Int = viewModel.getCreateType()

        @JvmStatic
        fun handleRequestResult(
            viewModel: MultipleUserGameViewModel,
            result: ApiResult<*>,
            callback: Any?,
            requestKey: String,
        ) {
            viewModel.handleRequestResult(result, callback, requestKey)
        }

        /** Reports a click on a game button, with the current game's type. */
        @JvmStatic
        fun reportButtonClick(viewModel: MultipleUserGameViewModel, eventName: String) {
            viewModel.reportGameEvent(eventName)
        }

        /** Reports a game action with the settings the game was created with. */
        @JvmStatic
        fun reportGameAction(eventName: String, gameType: Int, playerCount: Int, roundCount: Int) {
            val event = AnalyticsEvent(eventName, 7)
            event.putString("code", gameType.toString())
            event.putString("players", playerCount.toString())
            event.putString("rounds", roundCount.toString())
            event.report()
        }
    }
}
