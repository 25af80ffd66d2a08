/*
 * Tracks which chat room the user entered and keeps the Tencent IM group membership in step with
 * it. A room-enter result records the room and joins its IM group. A failed enter either mutes the
 * group or quits it, then clears the recorded room. ImConnectionListener compares currentRoomId
 * with joinedRoomId after a reconnect to decide whether to rejoin.
 */
package chatroom.im

import app.chatroom.callback.RoomCallbackTask
import app.log.LogUtil
import roomstate.RoomState
import com.telvilia.chatroom.manager.controller.enter.EnterRoomEventListener
import com.telvilia.im.chatroomim.join.JoinRoomImController
import com.tencent.imsdk.v2.V2TIMManager
import app.ui.dispatch3.AnalyticsEvent as QuitGroupCallback
import app.ui.base.ResultCallback

/**
 * 聊天室im功能
 */
class ChatRoomJoinController : JoinRoomImController, EnterRoomEventListener {

    @JvmField
    var currentRoomId: String? = null

    @JvmField
    var joinedRoomId: String? = null

    /**
     * The room is recorded before joining, so a later reconnect can retry the join; the success
     * flag is not consulted.
     */
    override fun onEnterRoomResult(roomId: String, success: Boolean) {
        currentRoomId = roomId
        joinGroup2(roomId, isReLogin = false)
    }

    override fun onEnterRoomFailed(roomId: String, isMyRoom: Boolean?, subCode: Int, globalCode: Long) {
        LogUtil.debug("IMChatRoom", "[JoinRoomImControllerImpl]quitGroup, id:$roomId, isMyRoom:$isMyRoom")
        // The nullable flag has three outcomes: true only stops message delivery and keeps
        // membership, false quits with callback code 12, and null quits with code 15.
        if (isMyRoom == true) {
            // 1: stop receiving messages of this group
            V2TIMManager.getMessageManager()
                .setGroupReceiveMessageOpt(roomId, 1, GroupMessageOptCallback(false))
        } else if (isMyRoom == false) {
            V2TIMManager.getInstance().quitGroup(roomId, QuitGroupCallback(roomId, 12, this))
        } else {
            V2TIMManager.getInstance().quitGroup(roomId, ResultCallback(roomId, 15, this))
        }
        // Cleared in every branch, so onConnectSuccess will not try to rejoin this room.
        currentRoomId = null
    }

    fun joinGroup2(roomId: String, isReLogin: Boolean) {
        // This value only feeds the log line; the join below runs either way.
        val isInMyRoom = roomId == RoomState.roomStore.roomState.roomId && RoomState.roomStore.isRoomActive()
        LogUtil.debug("IMChatRoom", "[JoinRoomImControllerImpl]joinGroup, id:$roomId, isInMyRoom:$isInMyRoom")
        V2TIMManager.getInstance().joinGroup(roomId, "", RoomCallbackTask(this, roomId, isReLogin))
    }

}
