/*
 * Receives chat-room push notifications from the IM layer and routes each one, by its numeric
 * command code, to a handler that parses the JSON body with Gson into a typed event. Every handler
 * then takes the lock on the EnterRoomControllerImpl class object and checks that the event
 * belongs to the room currently held in roomContext or the shared room store. Only then does it
 * update room state, post a message into the room text chat, show a toast or change the
 * microphone. Three timestamp fields drop events older than the last one applied, and
 * pendingSeatType carries a seat type from the room-info handler to the seat-type handler. JSON
 * parse failures are logged, not rethrown.
 */
package app.chatroom

import com.telvilia.vgo.R
import app.chatroom.text.RoomTextChatImpl as ChatRoomMessageCenter
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.telvilia.chatroom.repository.room.imnotify.proto.AdministratorEvent
import com.telvilia.chatroom.repository.room.imnotify.proto.ChangeRoomModeEvent
import com.telvilia.chatroom.repository.room.imnotify.proto.ChangeRoomSeatModeEvent
import com.telvilia.chatroom.repository.room.imnotify.proto.ChangeRoomSeatTypeEvent
import com.telvilia.chatroom.repository.room.imnotify.proto.ChangedRoomOwnerStealthStateEvent
import com.telvilia.chatroom.repository.room.imnotify.proto.ChangedUserRoomEvent
import com.telvilia.chatroom.repository.room.imnotify.proto.KickUserEvent
import com.telvilia.chatroom.repository.room.imnotify.proto.RoomInfoChangedEvent
import com.telvilia.chatroom.repository.room.imnotify.proto.RoomLevelUpEvent
import com.telvilia.chatroom.repository.room.imnotify.proto.RoomMessageControlEvent
import com.telvilia.chatroom.repository.room.imnotify.proto.RoomRestrictUserEvent
import com.telvilia.chatroom.repository.room.imnotify.proto.RoomSeatQueueEvent
import com.telvilia.chatroom.repository.room.proto.ChangeRoomSeatTypeReq
import com.telvilia.im.chatroomim.notify.RoomNotifyMsgListener
import app.log.LogUtil
import app.login.LocalUserRepository
import chatroom.message.ChatRoomMessage
import message.ChatRoomMessageManager
import app.room.RoomState
import ui.BundleUtils
import app.util2.AppUtils

/**
 * 处理房间通知消息，IM服务器推送过来的消息转发到这个方法中
 */
class RoomNotifyHandler(
    val roomContext: RoomState,
    val loginUserProvider: LocalUserRepository
) : RoomNotifyMsgListener {

    /**
     * Each listed command code goes to exactly one handler, and unknown codes are ignored. The
     * handlers for 6 and 18 receive no roomId and match the room by the id inside the payload; the
     * handler for 9 takes roomId as its first argument.
     */
    override fun onReceiveMsg(command: Int, roomId: String?, json: String?) {
        when (command) {
            32 -> handleRoomRestrictUser(json, roomId)
            3 -> handleMemberChanged(json, roomId)
            5 -> handleRoomInfoChanged(json, roomId)
            25 -> handleRoomModeChanged(json, roomId)
            17 -> handleSeatTypeChanged(json, roomId)
            21 -> handleSeatModeChanged(json, roomId)
            6 -> handleAdminOperation(json)
            18 -> handleOwnerStealthChanged(json)
            9 -> handleControlEvent(roomId, json)
            14 -> handleKickUser(json, roomId)
            23 -> handleSeatQueueRemove(json, roomId)
            54 -> handleRoomLevelUp(json, roomId)
            else -> {}
        }
    }

    /**
     * The level-up message is added only when three ids agree: the current room, the roomId passed
     * with the notification, and the roomId inside the event. Any exception, not only a parse
     * error, is caught and logged.
     */
    private fun handleRoomLevelUp(json: String?, roomId: String?) {
        if (json == null) return
        try {
            val event = Gson().fromJson(json, RoomLevelUpEvent::class.java)
            // All handlers lock the same class object, so they run one at a time with each other
            // and with any other code that locks that class. Because synchronized is inline, a
            // return inside the block leaves the whole handler.
            synchronized(EnterRoomControllerImpl::class.java) {
                val currentRoomId: String? = roomContext.roomId
                if (currentRoomId != null && currentRoomId == roomId && currentRoomId == event.roomId) {
                    roomTextChat.addRoomMessage(event.convertToChatRoomMessage(), currentRoomId)
                }
            }
        } catch (e: Exception) {
            LogUtil.error("ChatRoomBase", "[RoomInfoChangedMonitor] handleReceiveKickUserEvent exception:" + e.message)
        }
    }

    /**
     * Holds the operateTimestamp of the last applied room-mode event. It starts at 0, so the first
     * event with a non-negative timestamp always passes.
     */
    var roomModeTimestamp: Long = 0
    /**
     * 处理房间模式变化消息
     */
    fun handleRoomModeChanged(json: String?, roomId: String?) {
        if (json == null) return
        try {
            val event = Gson().fromJson(json, ChangeRoomModeEvent::class.java)
            synchronized(EnterRoomControllerImpl::class.java) {
                val currentRoomId = roomContext.roomId
                if (currentRoomId == null || currentRoomId != roomId) {
                    return
                }
                val operateTimestamp = event.operateTimestamp
                // The comparison is strict, so an equal timestamp is applied again. For example,
                // with a stored 100, an event stamped 90 is dropped while one stamped 100 is
                // applied.
                if (operateTimestamp < roomModeTimestamp) {
                    return
                }
                // The timestamp is stored before the state update, unlike the seat handlers, which
                // store it afterwards.
                roomModeTimestamp = operateTimestamp
                roomContext.updateRoomMode(event.roomModeType)
                // Modes 1 and 2 become a type-19 message carrying the mode as typeData. Any other
                // mode still posts a message, with type -1.
                val message = if (event.roomModeType == 1 || event.roomModeType == 2) {
                    ChatRoomMessage(type = 19, typeData = event.roomModeType)
                } else {
                    ChatRoomMessage(type = -1)
                }
                roomTextChat.addRoomMessage(message, currentRoomId)
            }
        } catch (e: Exception) {
            LogUtil.error("ChatRoomBase", "[RoomInfoChangedMonitor] handleReceivedRoomModeChangeEvent exception:" + e.message)
        }
    }

    /**
     * Holds the operateTimestamp of the last applied seat-type event; it is written only at the
     * end of an accepted update.
     */
    var seatTypeTimestamp: Long = 0

    // 麦位数减少前的麦位类型，用于麦位特权到期提示
    var pendingSeatType: Int = 0

    /**
     * 处理房间麦位类型变化消息
     */
    fun handleSeatTypeChanged(json: String?, roomId: String?) {
        if (json == null) return
        // Only JsonSyntaxException is caught here, so other exceptions thrown inside the block
        // reach the caller of onReceiveMsg.
        try {
            val event = Gson().fromJson(json, ChangeRoomSeatTypeEvent::class.java)
            synchronized(EnterRoomControllerImpl::class.java) {
                val currentRoomId = roomContext.roomId
                if (currentRoomId == null || currentRoomId != roomId) {
                    return
                }
                if (event.operateTimestamp < seatTypeTimestamp) {
                    return
                }
                val roomInfo = roomContext.roomInfo
                val roomConfig = roomInfo?.roomConfig
                // Falls back to 0 when there is no room info or config yet.
                var oldSeatType: Int = roomConfig?.seatType ?: 0
                // isRoomOwner is nullable, and comparing with true treats null as not owner, so
                // only the owner gets the expiry toast.
                val canPostToast = roomContext.isRoomOwner == true
                if (canPostToast && event.privilegeExpire) {
                    // If the config has no type, or handleRoomInfoChanged already overwrote it
                    // with the new type, the type captured before the shrink is used instead. For
                    // example, if room info already carries the event's type, oldSeatType equals
                    // roomSeatType and pendingSeatType supplies the earlier value for the toast's
                    // seat count.
                    if (oldSeatType == 0 || oldSeatType == event.roomSeatType) {
                        if (pendingSeatType != 0) {
                            oldSeatType = pendingSeatType
                        }
                    }
                    val string = AppUtils.getAppContext().getString(R.string.room_seat_type_update_due_tips)
                    // The resource string is formatted with the seat count of the old type, passed
                    // as a string.
                    val text = String.format(string, ChangeRoomSeatTypeReq.getSeatCount(oldSeatType).toString())
                    AppUtils.postShortToast(text)
                }
                // Cleared on every accepted event, whether or not a toast was shown, so a captured
                // type is used at most once.
                pendingSeatType = 0
                roomContext.updateSeatType(event.roomSeatType)
                roomTextChat.addRoomMessage(event.convertToChatRoomMessage(), currentRoomId)
                seatTypeTimestamp = event.operateTimestamp
            }
        } catch (e: JsonSyntaxException) {
            LogUtil.error("ChatRoomBase", "[RoomInfoChangedMonitor] handleReceivedChangeSeatTypeEvent exception:" + e.message)
        }
    }

    /**
     * Holds the operateTimestamp of the last applied seat-mode event; equal timestamps pass and
     * the value is stored after the update.
     */
    var seatModeTimestamp: Long = 0
    fun handleSeatModeChanged(json: String?, roomId: String?) {
        if (json == null) return
        try {
            val event = Gson().fromJson(json, ChangeRoomSeatModeEvent::class.java)
            synchronized(EnterRoomControllerImpl::class.java) {
                // Here the staleness check runs before the room check; both must pass before state
                // changes.
                if (event.operateTimestamp < seatModeTimestamp) {
                    return
                }
                val currentRoomId: String? = roomContext.roomId
                if (currentRoomId == null || currentRoomId != roomId) {
                    return
                }
                roomContext.updateSeatModeType(event.seatModeType)
                roomTextChat.addRoomMessage(event.convertToChatRoomMessage(), currentRoomId)
                seatModeTimestamp = event.operateTimestamp
            }
        } catch (e: JsonSyntaxException) {
            LogUtil.error("ChatRoomBase", "[RoomInfoChangedMonitor] handleReceivedChangeSeatModeEvent exception:" + e.message)
        }
    }

    /**
     * 处理房主的显示 隐身
     */
    fun handleOwnerStealthChanged(json: String?) {
        if (json == null) return
        try {
            val event = Gson().fromJson(json, ChangedRoomOwnerStealthStateEvent::class.java)
            synchronized(EnterRoomControllerImpl::class.java) {
                val currentRoomId = roomContext.roomId
                // The room is matched against the id inside the event payload; onReceiveMsg
                // passes no roomId to this handler.
                if (currentRoomId == null || currentRoomId != event.roomId) {
                    return
                }
                // Only the room state is updated; no chat message is posted for this event.
                roomContext.updateRoomOwnerStealth(event.roomOwnerStealth)
            }
        } catch (e: JsonSyntaxException) {
            LogUtil.error("ChatRoomBase", "[RoomInfoChangedMonitor] handleReceivedRoomOwnerStealthChangedEvent exception:" + e.message)
        }
    }

    fun handleKickUser(json: String?, roomId: String?) {
        if (json == null) return
        try {
            val event = Gson().fromJson(json, KickUserEvent::class.java)
            synchronized(EnterRoomControllerImpl::class.java) {
                val currentRoomId: String? = roomContext.roomId
                // The kick message is posted only for the current room, and any exception during
                // parsing or conversion is caught.
                if (currentRoomId != null && currentRoomId == roomId) {
                    val message = event.convertToChatRoomMessage()
                    roomTextChat.addRoomMessage(message, currentRoomId)
                }
            }
        } catch (e: Exception) {
            LogUtil.error("ChatRoomBase", "[RoomInfoChangedMonitor] handleReceiveKickUserEvent exception:" + e.message)
        }
    }

    /**
     * 处理上下麦的Dispatch消息
     */
    fun handleSeatQueueRemove(json: String?, roomId: String?) {
        if (json == null) return
        try {
            val event = Gson().fromJson(json, RoomSeatQueueEvent::class.java)
            synchronized(EnterRoomControllerImpl::class.java) {
                val currentRoomId: String? = roomContext.roomId
                if (currentRoomId == null || currentRoomId != roomId) {
                    return
                }
                // Queue event type 1 reaches only the owner or an admin. Type 2 reaches only other
                // users, and only when it removes everyone or names the current user. Any other
                // type is ignored.
                when (event.queueForTheMicEventType) {
                    1 -> {
                        val isOwner = roomContext.isRoomOwner == true
                        val isAdmin = roomContext.isRoomAdmin
                        if (isOwner || isAdmin) {
                            roomContext.postSeatQueueEvent(event)
                        }
                    }
                    2 -> {
                        val isOwner = roomContext.isRoomOwner == true
                        val isAdmin = roomContext.isRoomAdmin
                        if (!isOwner && !isAdmin) {
                            if (event.removeAll || event.userId == LocalUserRepository.getCurrentUid()) {
                                roomContext.postSeatQueueEvent(event)
                            }
                        }
                    }
                    else -> return
                }
            }
        } catch (e: JsonSyntaxException) {
            LogUtil.error("ChatRoomBase", "[RoomInfoChangedMonitor] handleReceivedRoomSeatQueueRemoveEvent exception:" + e.message)
        }
    }


    /**
     * 处理房管操作命令消息
     */
    fun handleAdminOperation(json: String?) {
        if (json == null) return
        try {
            val event = Gson().fromJson(json, AdministratorEvent::class.java)
            synchronized(EnterRoomControllerImpl::class.java) {
                // The room is matched by the id inside the payload. A null on either side rejects
                // the event, which also rules out null for the later event.roomId!!.
                if (roomContext.roomId == null || event.roomId == null || roomContext.roomId != event.roomId) {
                    return
                }
                val userId = event.userId
                // Role changes apply only when the event names the logged-in user; a null uid
                // means nothing changes.
                val uid = loginUserProvider.getCurrentUid()
                if (uid == null || userId != uid) {
                    return
                }
                var setAdmin: Boolean? = null
                var setSuperAdmin: Boolean? = null
                // Maps event types to flag pairs: 1 and 5 give admin without super admin, 3 gives
                // both, and 2 and 4 clear both.
                when (event.eventType.toInt()) {
                    1 -> {
                        setAdmin = true
                        setSuperAdmin = false
                    }
                    2 -> {
                        setAdmin = false
                        setSuperAdmin = false
                    }
                    3 -> {
                        setAdmin = true
                        setSuperAdmin = true
                    }
                    4 -> {
                        setAdmin = false
                        setSuperAdmin = false
                    }
                    5 -> {
                        setAdmin = true
                        setSuperAdmin = false
                    }
                    else -> {}
                }
                // Any other event type leaves both flags null, so no role update happens.
                if (setAdmin != null && setSuperAdmin != null) {
                    setRoomAdmin(event.roomId!!, setAdmin, setSuperAdmin)
                }
            }
        } catch (e: JsonSyntaxException) {
            LogUtil.error("ChatRoomBase", "[RoomInfoChangedMonitor] handleReceiveAdminOperationEvent exception:" + e.message)
        }
    }

    /**
     * 处理指定房间人数的变化
     */
    fun handleMemberChanged(json: String?, roomId: String?) {
        if (json == null) return
        try {
            val event = Gson().fromJson(json, ChangedUserRoomEvent::class.java)
            synchronized(EnterRoomControllerImpl::class.java) {
                val currentRoomId: String? = roomContext.roomId
                if (currentRoomId == null || currentRoomId != roomId) {
                    return
                }
                // The user count is written through the shared room store, keyed by the current
                // room id.
                roomstate.RoomState.roomStore.updateUsersCount(currentRoomId, event.usersCount)
            }
        } catch (e: JsonSyntaxException) {
            LogUtil.error("ChatRoomBase", "[RoomInfoChangedMonitor] handleReceiveMemberChangedEvent exception:" + e.message)
        }
    }

    /**
     * 处理指定房间的基本信息改变
     */
    fun handleRoomInfoChanged(json: String?, roomId: String?) {
        if (json == null) return
        try {
            val event = Gson().fromJson(json, RoomInfoChangedEvent::class.java)
            synchronized(EnterRoomControllerImpl::class.java) {
                val currentRoom = roomContext.roomInfo
                // Matches the stored room info's id against the payload id. The roomId argument is
                // used only in the debug log below.
                if (currentRoom != null && currentRoom.roomId == event.roomId) {
                    val oldSeatType: Int = currentRoom.roomConfig?.seatType ?: 0
                    val newSeatType: Int = event.roomConfig?.seatType ?: 0
                    // The old type is captured only when both types are known and the seat count
                    // shrinks. This must run before roomConfig is replaced below, or the old type
                    // would be lost.
                    if (oldSeatType != 0 && newSeatType != 0) {
                        if (ChangeRoomSeatTypeReq.getSeatCount(oldSeatType) > ChangeRoomSeatTypeReq.getSeatCount(newSeatType)) {
                            pendingSeatType = oldSeatType
                        }
                    }
                    // Copies the parsed values onto the existing room info object as they are,
                    // without merging, then publishes the same object.
                    currentRoom.roomName = event.roomName
                    currentRoom.roomMemo = event.roomMemo
                    currentRoom.roomConfig = event.roomConfig
                    currentRoom.lockByPassword = event.lockByPassword
                    currentRoom.roomMedals = event.roomMedals
                    roomContext.updateRoomInfo(currentRoom)
                }
            }
            // This log line runs whether or not the room matched.
            LogUtil.debug("ChatRoomBase", "[RoomInfoChangedMonitor] handleReceiveRoomInfoChangedEvent groupId:$roomId, notify:$event")
        } catch (e: Exception) {
            LogUtil.error("ChatRoomBase", "[RoomInfoChangedMonitor] handleReceiveRoomInfoChangedEvent exception:" + e.message)
        }
    }

    /**
     * 处理房间的自定义控制消息
     */
    fun handleControlEvent(roomId: String?, json: String?) {
        if (json == null) return
        try {
            val event = Gson().fromJson(json, RoomMessageControlEvent::class.java)
            synchronized(EnterRoomControllerImpl::class.java) {
                val currentRoomId: String? = roomContext.roomId
                if (currentRoomId != null && currentRoomId == roomId) {
                    // Control type 1 posts a text notice and updates the allowed message type.
                    // Type 3 clears the chat. Other types are ignored.
                    when (event.controlType) {
                        1 -> showRoomMessageControl(event.roomId, event)
                        3 -> {
                            val roomId1 = event.roomId
                            // Messages are cleared only when the text chat is showing the room
                            // named in the event.
                            if (roomId1 != null && roomId1 == roomTextChat.currentRoomId) {
                                roomTextChat.clearMessages()
                            }
                        }
                    }
                }
            }
            LogUtil.debug("ChatRoomBase", "[RoomInfoChangedMonitor] handleOnReceivedControlEvent groupId:$roomId, notify:$event")
        } catch (e: Exception) {
            LogUtil.error("ChatRoomBase", "[RoomInfoChangedMonitor] handleOnReceivedControlEvent exception:" + e.message)
        }
    }

    fun showRoomMessageControl(roomId: String?, event: RoomMessageControlEvent) {
        if (roomId == null) return
        // Null operator name and limit fall back to empty strings before formatting.
        val operatorUserName = event.operatorUserName ?: ""
        val minute = event.roomAllowIMTypeLimit ?: ""
        val type: Int = event.roomAllowIMType.toInt()

        val appContext = AppUtils.appContext
        val string = appContext.getString(R.string.operation_ok)

        // Types 3 and 4 share the minutes template and types 5 and 6 share the hours template.
        // Both insert the same roomAllowIMTypeLimit value.
        val string2 = when (type) {
            0 -> appContext.getString(R.string.allow_txt_im)
            1 -> appContext.getString(R.string.disallow_text_im)
            10 -> appContext.getString(R.string.only_allowed_system_message)
            3, 4 -> {
                val tips = appContext.getString(R.string.disallow_text_im_few_minutes); String.format(tips, minute)
            }
            5, 6 -> {
                val tips = appContext.getString(R.string.disallow_text_im_few_hours); String.format(tips, minute)
            }
            else -> appContext.getString(R.string.unknown)
        }
        // The operation_ok template receives the operator name first and the description second.
        val shmessage = String.format(string, operatorUserName, string2)
        val message = ChatRoomMessage(text = shmessage, type = 3, typeData = null)
        // The notice is posted to the given room before the check below, so it is added even when
        // the store holds another room.
        roomTextChat.addRoomMessage(message, roomId)
        val enterRoomController = roomstate.RoomState.roomStore
        // The allowed message type is changed only for the room the shared store currently holds.
        if (roomId != enterRoomController.roomState.roomId) {
            return
        }
        enterRoomController.roomState.updateAllowIMMessageType(event.roomAllowIMType)
    }

    /**
     * 设置房管
     */
    fun setRoomAdmin(roomId: String, setAdmin: Boolean, ownerAdminStealth: Boolean) {
        // Logs the current and new flags before the store update. The third parameter receives the
        // super-admin flag chosen in handleAdminOperation.
        LogUtil.info("ChatRoomBase", "[RoomInfoChangedMonitor] setIsRoomAdmin, cur: " + roomContext.isRoomAdmin + " s " + roomContext.isSuperAdmin + ", new: " + setAdmin + " s " + ownerAdminStealth)
        roomstate.RoomState.roomStore.updateRoomAdmin(roomId, setAdmin, ownerAdminStealth)
    }

    /**
     * 处理被踢出房间，被禁言，解禁言等消息
     */
    fun handleRoomRestrictUser(json: String?, roomId: String?) {
        if (json == null) return
        try {
            val event = Gson().fromJson(json, RoomRestrictUserEvent::class.java)
            synchronized(EnterRoomControllerImpl::class.java) {
                val currentRoomId: String? = roomContext.roomId
                if (currentRoomId != null && currentRoomId == roomId) {
                    val userId = event.disableUserId
                    val uid = LocalUserRepository.getCurrentUid()
                    // && binds tighter than ||, so the notice is shown when the event names the
                    // current user, or when isRoomActive() is true, or when the user is an admin.
                    if (uid != null && userId == uid || roomstate.RoomState.roomStore.isRoomActive() || roomstate.RoomState.roomStore.roomState.isRoomAdmin) {
                        roomTextChat.addRoomMessage(event.convertToChatRoomMessage(), currentRoomId)
                    }
                    if (uid != null && userId == uid) {
                        // userOnSeat is compared with true, so null counts as not on seat.
                        if (event.userOnSeat == true) {
                            val minutes = event.minutes
                            val string = AppUtils.appContext.getString(R.string.room_close_mic_dialog_tip)
                            val text = String.format(string, minutes)
                            AppUtils.postShortToast(text)

                            // After the toast, the user's own microphone is turned off through the
                            // shared data source.
                            roomstate.RoomState.dataSource.setMicSelf(false)
                        }
                    }
                }
            }
            // Logged after the lock is released, whether or not the room matched.
            LogUtil.info("ChatRoomBase", "[RoomInfoChangedMonitor] handleRoomRestrictUserEvent myuid " + LocalUserRepository.getCurrentUid() + " notify " + event)
        } catch (e: Exception) {
            LogUtil.error("ChatRoomBase", "[RoomInfoChangedMonitor] handleRoomRestrictUserEvent exception:" + e.message)
        }
    }

    /**
     * The getter reads ChatRoomMessageManager.messageCenter on every access instead of keeping a
     * reference.
     */
    private val roomTextChat: ChatRoomMessageCenter
        get() = ChatRoomMessageManager.messageCenter

}
