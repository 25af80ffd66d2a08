/*
 * Drives matchmaking for multi-user game rooms as a process-wide singleton that also listens for
 * the server's matched-room IM messages. startMatch launches a job that records the game and mode
 * in matchState, sends the match request and then suspends until the job is cancelled. Either a
 * matching IM message in onReceiveMsg or a call to cancelMatching ends that job. quitMatch uses
 * matchState to have the server drop the queue entry, then clears it and leaves the matched room.
 * Failures and ban details reach the screen through matchLive, dialogTimes and lastMatchTimestamp.
 */
package app.game.match

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import analytics.Analytics
import app.ui.dispatch3.AnalyticsEvent
import chatroom.message.ChatRoomMessageCenter
import app.coroutine.gameCancelMatchRoom
import chatroom.notify.RoomNotifyDispatcher as RoomGiftListener
import app.im.IMHolder
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.selrilio.SelriLioDispatcher as RoomHelper
import app.room.sojourner.SojournerRoomEventListener as RoomEventHandler
import roomstate.RoomState
import app.security.ChatRoomAppHolder
import androidx.core.os.bundleOf
import app.ui.dialog4.TipDialog
import app.util2.AppUtils
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.telvilia.chatroom.KeepAppForegroundService
import com.telvilia.chatroom.repository.game.proto.CancelMatchGameRoomReq
import com.telvilia.chatroom.repository.game.proto.MultipleUserGameSimpleDefinition
import com.telvilia.chatroom.repository.room.imnotify.proto.GameCustomIMMessage
import com.telvilia.selmeria.module.game.room.GameRoomActivity
import com.telvilia.im.system.IMSystemMsgListener
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.vgo.R
import com.tencent.imsdk.v2.V2TIMMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.awaitCancellation
import app.coroutine.gameMatchRoom
import app.event.Event
import app.net.error.Failure
import com.telvilia.chatroom.repository.game.proto.MatchMultipleUserGameRoomReq
import com.telvilia.chatroom.repository.game.proto.MatchMultipleUserGameRoomResult

object MatchGameRoomController : IMSystemMsgListener {

    private const val TAG = "MatchGameRoomController"

    @JvmField
    val thirdGameIds = mutableSetOf<Long>()
    @JvmField
    val pendingGameIds = mutableSetOf<Long>()

    /**
     * Job running matchGameRoom; it stays active the whole time the user is queued, so isActive is
     * the "currently matching" test in startMatch, cancelMatching and quitMatch.
     */
    var currentMatchJob: Job? = null
    /**
     * Set from enableTimeStamp of a successful match result or of a 50550 failure.
     */
    var lastMatchTimestamp = 0L
    /**
     * Room id from the last accepted IM message; cleared when a new match starts and by
     * leaveMatchedRoom.
     */
    var currentRoomId: String? = null
    /**
     * Run-away count from a 50550 failure, passed to the timeout dialog as its "times" argument.
     */
    var dialogTimes: Int = 0

    @JvmField
    val matchCache = linkedMapOf<Any, Any>()
    @JvmField
    val matchState = MatchGameContext(null, 0)
    /**
     * Room ids recorded by onReceiveMsg, always with a null value; quitMatch reports "3" for a
     * non-null value and "2" otherwise.
     */
    val matchedRooms = linkedMapOf<String, Any?>()

    val matchStatusFlow = MutableStateFlow<Any?>(null)
    /**
     * Same flow instance as matchStatusFlow, so writes through either name are seen by both.
     */
    val publicStateFlow = matchStatusFlow

    /**
     * Reset to null whenever matching stops; onReceiveMsg reads its count for the analytics bucket
     * before the reset.
     */
    val memberCountFlow = MutableStateFlow<MemberCountInfo?>(null)

    private val _matchLive = MutableLiveData<Any?>()
    /**
     * Exposes the same LiveData as _matchLive, carrying Event-wrapped failure codes 50069 and
     * 50550 posted by matchGameRoom.
     */
    val matchLive: MutableLiveData<Any?> = _matchLive

    /**
     * Runs once, on first access to the object, so the three listeners are registered a single
     * time for the life of the process.
     */
    init {
        val roomMsgListener = RoomEventHandler(2)
        val roomGiftListener = RoomGiftListener(1)
        // fails early if the chat room app interface has not been set yet
        ChatRoomAppHolder.chatRoomAppInterface
        IMHolder.msgListener.addSystemTypeNotifyListener(7, this)
        ChatRoomMessageCenter.registry.addTypeNotifyListener(52, roomGiftListener)
        RoomState.roomStore.addEventListener(roomMsgListener)
    }

    /**
     * The outcome is only logged; nothing is thrown or returned, so the caller cannot tell whether
     * the server dropped the entry.
     */
    @JvmStatic
    suspend fun cancelMatchGameRoom(gameType: Int, modeType: Int) {
        val request = BaseRequest(CancelMatchGameRoomReq(gameType, modeType))
        val result = com.facebook.imagepipeline.nativecode.b_2.o(Dispatchers.IO, "cancelMatchGameRoom") {
            gameCancelMatchRoom(request)
        }
        if (result is ApiSuccess) {
            com.bumptech.glide.load.engine.i_2.p(result, "doCancelMatchGameRoom success: ", TAG)
        } else {
            androidx.privacysandbox.ads.adservices.java.internal.a_2.l(result, "doCancelMatchGameRoom failed: ", TAG)
        }
    }

    fun cancelMatching() {
        // Does nothing unless a match job is running, so repeated calls, or a call after
        // onReceiveMsg ended the job, send no server cancel.
        if (currentMatchJob?.isActive == true) {
            currentMatchJob?.cancel(null)
            currentMatchJob = null
            memberCountFlow.value = null
            synchronized(matchState) {
                matchState.gameInfo?.let {
                    val type = it.type
                    val modeType = matchState.modeType
                    // Launched on GlobalScope rather than in the cancelled job, so the server
                    // cancel still goes out after the match coroutine is gone.
                    GlobalScope.launch {
                        cancelMatchGameRoom(type, modeType)
                    }
                }
            }
        }
    }

    @JvmStatic
    fun startMatch(
        game: MultipleUserGameSimpleDefinition,
        modeType: Int
    ) {
        // Only one queue at a time; a second start while matching is ignored with a warning.
        if (currentMatchJob?.isActive == true) {
            LogUtil.warn(TAG, "already in matching")
            return
        }

        // The mode's first fee price is the one paid: a mode listing prices A then B queues with
        // A's priceEnum. A missing mode, currency or price aborts with a toast before any job
        // starts.
        val modeArgs = game.modeGameCurrencyFees?.find { it.modeType == modeType }
        val currencyType = modeArgs?.currencyType
        val feeEnum = modeArgs?.feePrices?.getOrNull(0)?.priceEnum

        if (currencyType == null || feeEnum == null) {
            AppUtils.postShortToastRes(R.string.av_start_matching_failed)
            return
        }

        currentMatchJob = GlobalScope.launch(Dispatchers.Main) {
            matchGameRoom(game, modeType, currencyType, feeEnum)
        }
    }

    /**
     * Passes the stored run-away count and uses the callback as the confirm action. It returns
     * silently when the activity is going away or its state is saved, since showing a fragment
     * after onSaveInstanceState throws.
     */
    fun showMatchTimeoutDialog(activity: FragmentActivity, callback: () -> Unit) {
        val times: Int = dialogTimes
        if (activity.isDestroyed() || activity.isFinishing) {
            return
        }

        val fm: FragmentManager = activity.supportFragmentManager
        if (fm.isStateSaved) {
            return
        }

        val dialog: TipDialog? = TipDialog()
        val bundle = bundleOf(
            Pair("times", times)
        )
        dialog?.arguments = bundle
        dialog?.onConfirm = callback
        dialog?.show(fm, null)
    }

    /**
     * Parses the JSON and accepts it only while a match for the same game type is in progress and
     * the room id is non-empty. It then logs the member-count bucket, ends the match job and hands
     * the room id to GameRoomActivity.
     */
    override fun onReceiveMsg(
        phase: Int,
        originalContent: String?,
        msgTime: Long,
        originalMsg: V2TIMMessage
    ) {
        if (originalContent == null) {
            return
        }
        try {
            val message = Gson().fromJson(
                originalContent,
                GameCustomIMMessage::class.java
            )
            LogUtil.info(TAG, "handleMatchGameMessage message:$message")
            val roomId = message.roomId
            synchronized(this) {
                val gameInfo = matchState.gameInfo
                if (gameInfo != null && message.type == gameInfo.type && !roomId.isNullOrEmpty()) {
                    val event = AnalyticsEvent("g_pk_match", 7)
                    val memberCount = memberCountFlow.value
                    // For example, 35 gives "1" and 85 gives "5", while a null value, 0 or
                    // anything above 120 gives "-1".
                    val type = when (memberCount?.count ?: 0) {
                        in 1..19 -> "0"
                        in 20..49 -> "1"
                        in 50..59 -> "2"
                        in 60..69 -> "3"
                        in 70..79 -> "4"
                        in 80..120 -> "5"
                        else -> "-1"
                    }
                    event.putString("type", type)
                    Analytics.logEvent(event)

                    // Cancelled directly instead of through cancelMatching, so no server cancel is
                    // sent for a queue that just succeeded.
                    currentMatchJob?.cancel(null)
                    currentMatchJob = null
                    memberCountFlow.value = null
                    currentRoomId = message.roomId
                    matchedRooms[roomId] = null
                    GameRoomActivity.matchedJoinRoomCallback?.invoke(roomId)
                }
            }
        } catch (e: JsonSyntaxException) {
            // Malformed JSON is logged and the message dropped; matching keeps waiting.
            androidx.privacysandbox.ads.adservices.java.internal.a_2.m(
                "handleMatchGameMessage exception:",
                e.message,
                TAG
            )
        }
    }

    /**
     * Re-enters through RoomHelper and stops the foreground service only while the room store
     * still shows the matched room; currentRoomId is cleared either way.
     */
    fun leaveMatchedRoom() {
        synchronized(this) {
            currentRoomId?.let { roomId ->
                val store = RoomState.roomStore
                if (store.roomState.roomId == roomId) {
                    RoomHelper.enterRoomWithDefaults(store, roomId, 0, 6)
                    KeepAppForegroundService.stop(AppUtils.appContext)
                }
            }
            currentRoomId = null
        }
    }

    fun quitMatch(closeActivity: Boolean) {
        val isJoined = currentRoomId
        val type =
            if (!isJoined.isNullOrEmpty()) {
                if (matchedRooms[currentRoomId] != null) {
                    "3"
                } else {
                    "2"
                }
            } else if (currentMatchJob?.isActive == true) {
                "1"
            } else {
                val gameInfo = matchState.gameInfo
                when (gameInfo?.thirdGameId in thirdGameIds) {
                    true -> "3"
                    else -> "0"
                }
            }
        Analytics.logEvent(
            AnalyticsEvent("g_pk_quit", 7).apply {
                putString("type", type)
            }
        )
        // Order matters: the type above needs the job still active, and cancelMatching needs
        // matchState still set to send the server cancel, so both come before the reset below.
        cancelMatching()
        synchronized(matchState) {
            matchState.gameInfo = null
            matchState.modeType = 0
        }
        leaveMatchedRoom()
        // A caller that closes the activity itself skips the finish callback.
        if (!closeActivity) {
            GameRoomActivity.onFinishCallback?.invoke()
        }
    }

    /** The time type of the last match ban (code 50550), shown by the ban countdown dialog. */
    var matchStatus: Int = 0

    /**
     * Queues the user for a room of [game] in [modeType], paying with [currencyType] at fee
     * [feeEnum]. On success the job stays active until the matched-room IM message (onReceiveMsg)
     * or a cancel ends it. Code 50069 (not enough crystals) and 50550 (matching banned for running
     * away; its result carries the ban end, count and time type) are posted to [matchLive] for
     * the current screen; other failures show the generic failure toast.
     */
    private suspend fun matchGameRoom(
        game: MultipleUserGameSimpleDefinition,
        modeType: Int,
        currencyType: Int,
        feeEnum: Int
    ) {
        // Set before the request, so an IM message arriving ahead of the response can still match
        // gameInfo.type.
        synchronized(matchState) {
            matchState.gameInfo = game
            matchState.modeType = modeType
        }
        // Drops any room left from a previous match, so quitMatch does not report it.
        currentRoomId = null
        val request = BaseRequest(MatchMultipleUserGameRoomReq(game.type, modeType, currencyType, feeEnum))
        val result = com.facebook.imagepipeline.nativecode.b_2.o(Dispatchers.IO, "matchGameRoom") {
            gameMatchRoom(request)
        }
        if (result is ApiSuccess) {
            LogUtil.info(TAG, "matchGameRoom success: ${result.data}")
            lastMatchTimestamp = result.data.enableTimeStamp
            // awaitCancellation never returns normally; it throws when the job is cancelled. The
            // code below therefore runs only on failure, and matchState stays set while the user
            // is queued.
            awaitCancellation()
        }
        LogUtil.warn(TAG, "matchGameRoom failed: $result")
        // A result that is not a Failure gives a null code and falls through to the generic toast.
        val code = (result as? Failure)?.code
        when (code) {
            50069 -> _matchLive.postValue(Event(code))
            50550 -> {
                ((result as Failure).data as? MatchMultipleUserGameRoomResult)?.let {
                    lastMatchTimestamp = it.enableTimeStamp
                    dialogTimes = it.runAwayFrequency
                    matchStatus = it.timeType.toInt()
                }
                _matchLive.postValue(Event(code))
            }
            else -> AppUtils.postShortToastRes(R.string.av_start_matching_failed)
        }
        // A failed request leaves nothing queued, so the state is reset here.
        synchronized(matchState) {
            matchState.gameInfo = null
            matchState.modeType = 0
        }
    }
}
