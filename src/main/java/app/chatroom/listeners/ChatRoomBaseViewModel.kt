/*
 * Backs a chat room screen: enterRoom binds a room id into ChatRoomLogic and this screen's
 * RoomContext, keeps both following the shared room context, and starts fetches for web games,
 * room extra info and, one second later, the seat mode change time. Results come back as LiveData;
 * messageLive carries both extra info and banner lists, which two mediators split by runtime type,
 * and seatModeTooLongLive is fed by that fetch and by type-40 room notifications. Message sending
 * and memo updates run as viewModelScope coroutines that read chatRoomLogic.roomId and return
 * without a request when it is null, so enterRoom must run first. onCleared removes the observers
 * and notify listener that enterRoom adds.
 */
package app.chatroom.listeners

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.telvilia.chatroom.repository.room.proto.RoomExtraInfo
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.net.error.ApiSuccess
import app.net.error.Failure
import chatlogic.ChatRoomLogic
import com.google.gson.Gson
import com.telvilia.chatroom.ChatRoomContextProvider
import com.telvilia.chatroom.repository.room.imnotify.proto.ChangeSeatModeTooLongEvent
import com.telvilia.chatroom.repository.room.proto.QuotedMessageDto
import com.telvilia.chatroom.repository.room.proto.SendRoomMessageResult
import com.telvilia.chatroom.repository.webgame.proto.WebGame
import com.telvilia.im.chatroomim.notify.RoomNotifyMsgListener
import com.telvilia.net.request.entity.SimpleResultCallback
import app.util4.ErrorHandler
import app.event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.log.LogUtil
import app.chat3.MentionState
import chatroom.message.ChatRoomMessageCenter
import app.chatroom.roomcall.RoomRepository
import roomstate.RoomState
import app.threading.HandlerThreads
import app.login.LocalUserRepository
import app.util2.AppUtils
import webgame.WebGameRepository
import chatroom.state.RoomContext

class ChatRoomBaseViewModel : ViewModel(), ChatRoomContextProvider, RoomNotifyMsgListener {

    /**
     * Built over the shared RoomState.roomStore; roomInfoLive and roomStateLive below are this
     * logic's own streams, exposed unchanged.
     */
    val chatRoomLogic = ChatRoomLogic(RoomState.roomStore)

    /** This screen's room context; enterRoom makes it follow the shared one while that is in this room. */
    val roomContext = RoomContext(RoomState.chatRoomContext)

    val roomInfoLive = chatRoomLogic.roomInfoLive
    /**
     * Starts false and becomes true only through markJoinedRoom; nothing in this class sets it
     * back.
     */
    val hasJoinedRoomLive = MutableLiveData<Boolean>(false)
    val hasJoinedRoomData: LiveData<Boolean> = hasJoinedRoomLive
    /**
     * Holds values of any type; the two mediators below take only RoomExtraInfo or List values, so
     * anything else reaches only direct observers of messageData.
     */
    val messageLive = MutableLiveData<Any>()
    val messageData: LiveData<Any> = messageLive
    val webGamesLive = MutableLiveData<List<WebGame>>()
    val webGamesData: LiveData<List<WebGame>> = webGamesLive
    // The room's extra info (family, ...) as fetchRoomExtraInfo posts it on messageLive; the other
    // values that stream carries (banners) leave it unchanged.
    val seatModeLiveAlias: LiveData<RoomExtraInfo?> = MediatorLiveData<RoomExtraInfo?>().apply {
        // A MediatorLiveData observes its sources only while it has an active observer itself, so
        // extra info posted before anyone observes this alias is not replayed.
        addSource(messageLive) { if (it is RoomExtraInfo) value = it }
    }
    // The room's icon-link banners (the sidebar's slide banner) as they arrive on the same stream.
    val gameIconLinks: LiveData<List<*>?> = MediatorLiveData<List<*>?>().apply {
        // Any List matches, whatever its element type, because generics are erased at run time;
        // checking the elements is left to the observer.
        addSource(messageLive) { if (it is List<*>) value = it }
    }
    val seatModeLive = MutableLiveData<Any>()
    val seatModeData: LiveData<Any> = seatModeLive
    val roomStateLive = chatRoomLogic.roomStateLive
    /**
     * Whether the owner's and super seat show large (the seat widgets read it under this name); no
     * part of the room sets it, so the seats keep their normal size.
     */
    val roomMemoLive: LiveData<Boolean> = MutableLiveData()
    /**
     * Both fetchSeatModeTypeChangeTime and type-40 notifications post here, each only when the
     * signed-in user owns the room.
     */
    val seatModeTooLongLive = MutableLiveData<Event<ChangeSeatModeTooLongEvent>>()
    val seatModeTooLongData: LiveData<Event<ChangeSeatModeTooLongEvent>> = seatModeTooLongLive

    /** The lucky bags whose badge countdown runs in this room; cleared when the countdown ends. */
    val valnoToState = ArrayList<com.telvilia.chatroom.repository.room.imnotify.proto.ValnoToEvent>()

    /**
     * Copies the shared context into chatRoomLogic only when that context already holds this
     * roomId; for example, shared room "a" and enterRoom("b") copies nothing and only logs the
     * mismatch.
     */
    fun enterRoom(roomId: String) {
        chatRoomLogic.roomId = roomId
        val context = chatRoomLogic.chatRoomContext
        if (roomId == context.roomId) {
            val successBloc = chatRoomLogic.copyContext(context)
            if (successBloc) LogUtil.debug("ChatRoomLogic", "copyContext roomId: $roomId, isRoomOwner:${chatRoomLogic.isRoomOwner}")
        } else
            LogUtil.debug("ChatRoomLogic", "roomId not matched, param roomId: $roomId, chatRoomContext roomId: ${context.roomId} ")

        // observeForever takes no lifecycle owner, so these registrations stay until onCleared
        // removes them with the same observer objects.
        context.liveData.observeForever(chatRoomLogic.contextObserver)
        context.roomInfoLiveData.observeForever(chatRoomLogic.roomInfoObserver)
        roomContext.roomId = roomId
        // roomContext first takes a snapshot of the shared context, then the listener registered
        // next keeps it current.
        roomContext.copyFrom(roomContext.chatRoomContext)
        roomContext.chatRoomContext.contextData.observeForever(roomContext.listener)

        // The seat mode request waits 1000 ms on the background handler and then launches in
        // viewModelScope; if the model is cleared within that second, the launch lands on a
        // cancelled scope and its body does not run.
        HandlerThreads.getBackgroundHandler().postDelayed({
            viewModelScope.launch { fetchSeatModeTypeChangeTime() }
        }, 1000L)
        loadWebGames()

        viewModelScope.launch { fetchRoomExtraInfo() }
        // This registration is what routes onReceiveMsg calls here; onCleared removes it with the
        // same type 40.
        ChatRoomMessageCenter.registry.addTypeNotifyListener(40, this)
    }

    override fun onCleared() {
        super.onCleared()
        chatRoomLogic.chatRoomContext.liveData.removeObserver(chatRoomLogic.contextObserver)
        chatRoomLogic.chatRoomContext.roomInfoLiveData.removeObserver(chatRoomLogic.roomInfoObserver)
        roomContext.chatRoomContext.contextData.removeObserver(roomContext.listener)
        ChatRoomMessageCenter.registry.removeTypeNotifyListener(40, this)
    }

    fun markJoinedRoom() {
        LogUtil.info("ChatRoomBaseViewModel", "setHasJoinedRoom")
        // postValue can be called from any thread; observers see true once the main thread handles
        // the post.
        hasJoinedRoomLive.postValue(true)
    }

    fun loadWebGames() {
        // When the cache returns games they are posted at once with no request; on null,
        // fetchWebGameInfo loads and posts them.
        val webGames = WebGameRepository.cache.getIfFresh()
        if (webGames != null) {
            webGamesLive.postValue(webGames)
        } else {
            viewModelScope.launch { fetchWebGameInfo() }
        }
    }

    /**
     * Null until chatRoomLogic has room info.
     */
    fun getRoomOwnerId(): Long? = chatRoomLogic.roomInfo?.roomOwnerId

    /** The signed-in user's admin rights in the current room. */
    class Permission(val isAdmin: Boolean, val isSuperAdmin: Boolean)

    /** Read from the room state each time, so it follows admin changes made while in the room. */
    val permission: Permission
        get() {
            val state = RoomState.roomStore.roomState
            // isSuperAdmin is taken from the state's partyConsole flag.
            return Permission(state.isRoomAdmin, state.partyConsole)
        }

    /** Whether the signed-in user is an admin (or super admin) of the current room. */
    fun hasAdminRights(): Boolean = permission.let { it.isAdmin || it.isSuperAdmin }

    /** The room owner's user id (the room header loads the follow relation to this user). */
    fun userId(): Long? = getRoomOwnerId()

    fun isRoomOwner(): Boolean {
        // A signed-out user (null uid) is never the owner, and a missing room info gives a null
        // owner id that never equals the uid, so both cases return false.
        val currentUid = LocalUserRepository.getCurrentUid() ?: return false
        return getRoomOwnerId() == currentUid
    }

    fun sendRoomMessage(message: String, giftId: Long?, sendCount: Int, quoted: QuotedMessageDto?, callback: SimpleResultCallback?) {
        // Launched on Dispatchers.Main, so the callback runs on the main thread once the request
        // returns.
        viewModelScope.launch(Dispatchers.Main) { sendRoomMessageBody(message, giftId, sendCount, quoted, callback) }
    }

    /**
     * Sends a text with the room message options of the greeting dialog: [priv] is the message type
     * (sendCount above; 1 = plain text). The room message request has no field for
     * [blackNameList], [source] or [babyBoxMessage], so they are not sent.
     */
    fun sendRoomMessage(msg: String, blackNameList: List<Long>?, priv: Int, source: String?, babyBoxMessage: String?) {
        sendRoomMessage(message = msg, giftId = null, sendCount = priv, quoted = null, callback = null)
    }

    /**
     * Shows [message] as a short tip (the room's tips are toasts); [title], [type] and [icon] are
     * not part of a toast, and [onClick] is kept for tips that can be tapped.
     */
    fun showTip(message: String, title: String?, type: Int, icon: String?, onClick: (Any?) -> Unit) {
        AppUtils.postShortToast(message)
    }

    fun sendRoomMessageWithId(id: Long, callback: SimpleResultCallback) {
        // Launched on viewModelScope's default dispatcher, which is the main thread.
        viewModelScope.launch { sendRoomMessageWithIdBody(id, callback) }
    }

    fun updateRoomMemo(memo: String?) {
        viewModelScope.launch { updateRoomMemoBody(memo) }
    }

    /**
     * Two room checks apply: the notification's roomId and then the roomId inside the parsed JSON
     * must both equal the current room, and only the room owner gets the event. Gson throws on
     * malformed JSON, which is logged, so a bad payload drops only that notification.
     */
    override fun onReceiveMsg(notifyType: Int, roomId: String?, arg: String?) {
        if (notifyType == 40 && arg != null) {
            val currentRoomId = chatRoomLogic.roomId
            if (currentRoomId != null && currentRoomId == roomId) try {
                val event = Gson().fromJson(arg, ChangeSeatModeTooLongEvent::class.java)
                val changeRoomId = event.roomId
                if (changeRoomId == chatRoomLogic.roomId) {
                    val ownerId = event.roomOwnerId
                    val currentUid = LocalUserRepository.getCurrentUid()
                    if (currentUid != null && ownerId == currentUid) seatModeTooLongLive.postValue(Event(event))
                }
            } catch (e: Exception) {
                LogUtil.error("ChatRoomBaseViewModel", "handleChangeSeatModeTimeTooLongEvent $e")
            }
        }
    }

    /**
     * On success the extra info goes onto messageLive, where seatModeLiveAlias picks it out; any
     * other result is only logged.
     */
    internal suspend fun fetchRoomExtraInfo() {
        val roomId = chatRoomLogic.roomId ?: return
        when (val result = RoomRepository.getRoomExtraInfo(roomId)) {
            is ApiSuccess -> messageLive.postValue(result.data.roomExtraInfo)
            else -> LogUtil.error("ChatRoomBaseViewModel", "fetchRoomExtraInfo failed: $result")
        }
    }

    /**
     * Asks with the fixed mode 2 and builds an event from the current room id, the current uid (0
     * when signed out), 2 and the reply's changeHours; it is posted only if isRoomOwner() holds
     * when the reply arrives.
     */
    internal suspend fun fetchSeatModeTypeChangeTime() {
        val roomId = chatRoomLogic.roomId ?: return
        when (val result = RoomRepository.getSeatModeTypeChangeTime(roomId, 2)) {
            is ApiSuccess -> {
                LogUtil.info("ChatRoomBaseViewModel", "fetchSeatModeTypeChangeTime success: $result")
                val userId = LocalUserRepository.getCurrentUid()
                val event = ChangeSeatModeTooLongEvent(
                    chatRoomLogic.roomId,
                    userId ?: 0L,
                    2,
                    result.data.changeHours
                )
                if (isRoomOwner()) seatModeTooLongLive.postValue(Event(event))
            }

            is Failure -> {
                // A Failure is shown to the user as a toast as well as logged; other non-success
                // results are only logged.
                ErrorHandler.toastResult(result)
                LogUtil.error("ChatRoomBaseViewModel", "fetchSeatModeTypeChangeTime failed: $result")
            }

            else -> LogUtil.error("ChatRoomBaseViewModel", "fetchSeatModeTypeChangeTime failed: $result")
        }
    }

    private suspend fun fetchWebGameInfo() {
        when (val result = WebGameRepository.fetchAndCacheGames()) {
            is ApiSuccess -> {
                LogUtil.info("ChatRoomBaseViewModel", "fetchWebGameInfo success: $result")
                // A null game list becomes an empty list, so observers still receive a value.
                val webGames = result.data.webGames ?: emptyList()
                webGamesLive.postValue(webGames)
            }

            is Failure -> {
                LogUtil.error("ChatRoomBaseViewModel", "fetchWebGameInfo failed: $result")
            }

            else -> LogUtil.error("ChatRoomBaseViewModel", "fetchWebGameInfo failed: $result")
        }
    }

    /**
     * Sends the id as the message text with type 2. Every outcome ends in exactly one callback,
     * except the early return when no room id is set, which calls none.
     */
    private suspend fun sendRoomMessageWithIdBody(id: Long, callback: SimpleResultCallback) {
        val roomId = chatRoomLogic.roomId ?: return
        when (val result = RoomRepository.sendRoomMessage(id.toString(), roomId, 2, null, null)) {
            is ApiSuccess -> callback.onSuccess()

            is Failure -> {
                // Two known codes get their own toast, any other code is only logged, and every
                // failure still ends in onError(null).
                when (result.code) {
                    40028 -> AppUtils.postShortToastRes(2131888281)
                    40050 -> AppUtils.postShortToastRes(2131886670)
                    else -> LogUtil.error("ChatRoomBaseViewModel", "sendRoomMessage failed: $result")
                }
                callback.onError(null)
            }

            else -> {
                LogUtil.error("ChatRoomBaseViewModel", "sendRoomMessage failed: $result")
                callback.onError(null)
            }
        }
    }

    private suspend fun sendRoomMessageBody(
        message: String,
        giftId: Long?,
        sendCount: Int,
        quoted: QuotedMessageDto?,
        callback: SimpleResultCallback?
    ) {
        val roomId = chatRoomLogic.roomId ?: return
        when (val result = RoomRepository.sendRoomMessage(message, roomId, sendCount, giftId, quoted)) {
            is ApiSuccess -> {
                callback?.onSuccess()
                // A successful type-3 send resets the mention rejection count and lets the tip
                // show again.
                if (sendCount == 3) {
                    MentionState.failCount = 0
                    MentionState.tipShown = false
                }
            }

            is Failure -> {
                when (result.code) {
                    40028 -> AppUtils.postShortToastRes(2131888281)
                    // Example: from failCount 0, the fourth 40097 rejection makes it 4, which is
                    // above 3, so the tip shows; later rejections stay silent until a successful
                    // type-3 send resets both fields.
                    40097 -> {
                        // the tip is shown only once, after more than three rejections
                        MentionState.failCount++
                        if (MentionState.failCount > 3 && !MentionState.tipShown) {
                            MentionState.tipShown = true
                            AppUtils.postShortToastRes(2131888222)
                        }
                    }

                    40102 -> AppUtils.postShortToastRes(2131888126)
                    40130 -> {
                        // Whole minutes by integer division: 150000 ms gives 2 and 90000 ms gives
                        // 1.
                        val countDownMinutes =
                            ((result.data as SendRoomMessageResult?)?.countDownMilliseconds ?: 0L) / 1000 / 60
                        // Anything under a minute, such as 30000 ms, gives 0 and is shown as 1, so
                        // the toast never states zero minutes.
                        val finalMinutes = if (countDownMinutes == 0L) countDownMinutes + 1 else countDownMinutes
                        val format = com.bumptech.glide.load.engine.i_2.j(2131887802, "getString(...)").format(finalMinutes)
                        AppUtils.postShortToast(format)
                    }

                    else -> ErrorHandler.toastResult(result)
                }
                // Every Failure, whichever toast it showed, reports its own code to the callback.
                callback?.onError(result.code())
            }

            else -> {
                LogUtil.error("ChatRoomBaseViewModel", "sendRoomMessage failed: $result")
                // Other results pass a code only when they are an ErrorResult; otherwise the
                // callback gets null.
                callback?.onError((result as? app.net.error.ErrorResult)?.code())
            }
        }
    }

    private suspend fun updateRoomMemoBody(memo: String?) {
        // A null room id returns before any request; a reply with success false is only logged and
        // changes nothing.
        when (val result = RoomRepository.updateRoom(chatRoomLogic.roomId ?: return, memo, null)) {
            is ApiSuccess -> {
                if (result.data.success) {
                    val roomInfo = chatRoomLogic.roomInfo
                    // A null memo leaves the stored memo as it was, yet the info is still
                    // republished below and the success toast still shows.
                    if (roomInfo != null && memo != null) {
                        roomInfo.roomMemo = memo
                    }
                    // publish the room info again so observers see the new memo
                    val info = chatRoomLogic.roomInfo
                    // The same object is assigned back, posted to roomInfoLiveData and announced
                    // through onRoomInfoChanged; a null roomInfo is posted as null.
                    chatRoomLogic.roomInfo = info
                    chatRoomLogic.roomInfoLiveData.postValue(info)
                    chatRoomLogic.onRoomInfoChanged()
                    AppUtils.postShortToastRes(2131886510)
                } else {
                    LogUtil.error("ChatRoomBaseViewModel", "updateRoomInfo server return false")
                }
            }

            else -> LogUtil.error("ChatRoomBaseViewModel", "updateRoomInfo failed: $result")
        }
    }

}
