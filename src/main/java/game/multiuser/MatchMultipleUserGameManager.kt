/*
 * Singleton that runs matchmaking for multi-user games and fans its events out to registered
 * OnMatchListener instances. match() registers once for system notify type 7 and cancels any
 * pending match of another type. It then requests a match and, on success, stores the expiry and
 * starts MatchTimerCoroutine in GlobalScope. pendingMatchType is the shared state that marks a
 * match in progress. An IM message of the pending type ends the match and reaches the listeners.
 * cancelMatch() launches CancelMatchCoroutine, which also clears that state.
 */
package game.multiuser

import app.net.error.ApiResult

import androidx.privacysandbox.ads.adservices.java.internal.a_2
import logging.ErrorLogger
import com.telvilia.net.request.entity.SimpleResultCallback
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.net.error.ErrorResult
import app.im.IMHolder
import app.security.ChatRoomAppHolder
import com.facebook.imagepipeline.nativecode.b_2
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.telvilia.chatroom.repository.game.proto.MultipleUserGameMatchResult
import com.telvilia.chatroom.repository.game.proto.MultipleUserGameOperateReq
import com.telvilia.chatroom.repository.room.imnotify.proto.GameCustomIMMessage
import com.telvilia.im.system.IMSystemMsgListener
import com.telvilia.net.request.entity.BaseRequest
import com.tencent.imsdk.v2.V2TIMMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.listener.ListenerRegistry
import text.StringFormatter

object MatchMultipleUserGameManager : ListenerRegistry<MatchMultipleUserGameManager.OnMatchListener>(), IMSystemMsgListener {
    /**
     * Game type of the match in progress, or null when there is none. It is set before the match
     * request and cleared on failure, on cancel, and when a message of that type arrives.
     */
    internal var pendingMatchType: Int? = null

    /**
     * Job of the running countdown. Only one exists at a time, because match() stops the old one
     * before launching another.
     */
    private var matchTimerJob: Job? = null

    /**
     * Countdown length in milliseconds, taken from the last successful match response's expireIn.
     * It is also returned when match() is called again for the pending type.
     */
    internal var matchExpireTime: Long = 60000L

    private var registered = false

    @JvmStatic
    fun cancelMatch(viewModelScope: CoroutineScope, type: Int, callback: SimpleResultCallback?) {
        // Type 0 is rejected with onError(null), and no coroutine is launched.
        if (type == 0) {
            callback?.onError(null)
            return
        }
        viewModelScope.launch(Dispatchers.Main) {
            CancelMatchCoroutine(type, callback).run()
        }
    }

    override fun onReceiveMsg(
        msgCode: Int,
        s: String?,
        timestamp: Long,
        originalMsg: V2TIMMessage
    ) {
        if (s != null) {
            try {
                val message = Gson().fromJson(s, GameCustomIMMessage::class.java)
                LogUtil.info("MultiUserGame", "handleMatchGameMessage message:$message")
                val type = message.type
                val pending = pendingMatchType
                // Only a message whose type equals the pending match type ends the match and
                // reaches listeners; other messages are only logged.
                if (pending != null && type == pending) {
                    pendingMatchType = null
                    for (listener in listeners) {
                        listener.onGameMessage(message)
                    }
                }
                // This runs for every message that parses, whether or not its type matched.
                stopMatchingTimer()
            } catch (e: JsonSyntaxException) {
                a_2.m("handleMatchGameMessage exception:", e.message, "MultiUserGame")
            }
        }
    }

    internal fun stopMatchingTimer() {
        matchTimerJob?.cancel(null)
        matchTimerJob = null
    }

    suspend fun match(type: Int): ApiResult<*> {
        if (!registered) {
            IMHolder.msgListener.addSystemTypeNotifyListener(7, this)
            registered = true
        }
        val current = pendingMatchType
        // A repeat call for the type already matching sends nothing. It answers with a locally
        // built success that carries the current matchExpireTime.
        if (current != null && current == type) {
            LogUtil.warn(
                "MultiUserGame",
                "[MatchMultipleUserGameManager] match, has already matching. type:$type"
            )
            return ApiSuccess(MultipleUserGameMatchResult(matchExpireTime))
        }
        val previous = pendingMatchType
        // A match of another type is still pending: cancel it first.
        if (previous != null) {
            val cancelRequest = BaseRequest(
                MultipleUserGameOperateReq(null, previous)
            )
            b_2.o(Dispatchers.IO, "cancelMatch") { cancelMatch(cancelRequest) }
        }
        // Set before the request so that an IM message arriving meanwhile is matched against it;
        // the failure branch below resets it to null.
        pendingMatchType = type
        LogUtil.info("MultiUserGame", "[MatchMultipleUserGameManager] match,  type:$type")
        val request = BaseRequest(
            MultipleUserGameOperateReq(null, type)
        )
        val result: ApiResult<*> = b_2.o(Dispatchers.IO, "matchGame") { matchGame(request) }
        if (result is ApiSuccess) {
            matchExpireTime = (result.data as MultipleUserGameMatchResult).expireIn
            // Any earlier countdown is stopped before the new one starts, so two timers never post
            // ticks at once.
            stopMatchingTimer()
            matchTimerJob = GlobalScope.launch {
                MatchTimerCoroutine().run()
            }
            LogUtil.info(
                "MultiUserGame",
                "[MatchMultipleUserGameManager] startMatchingTimer. matchingExpiredTime:$matchExpireTime"
            )
            return result
        }
        pendingMatchType = null
        ErrorLogger.logFailure(
            result, result,
            "[MatchMultipleUserGameManager] match failed. ",
            "MultiUserGame"
        )
        return result
    }

    /** Told of the matching countdown, of its expiry and of the game message that ends it. */
    interface OnMatchListener {
        /** The matching time ran out. */
        fun onMatchStarted()

        /** A game message of the pending match type arrived. */
        fun onGameMessage(message: GameCustomIMMessage)

        /** [time] seconds of matching remain. */
        fun onMatchTimeout(time: Long)
    }
}
