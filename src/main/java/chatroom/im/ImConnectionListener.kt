/*
 * Reacts to Tencent IM SDK connection events, with mode choosing the behaviour. Mode 0 rejoins the
 * current chat room's group after a reconnect and otherwise falls back to the SDK defaults. Mode 1
 * writes one log line per registered AppContext listener, and clears conversations when the user
 * is kicked off or the signature expires. Any mode other than 0 also takes the logging path in
 * onConnectSuccess.
 */
package chatroom.im

import app.log.LogUtil
import chatroom.message.ChatRoomMessageCenter
import com.tencent.imsdk.v2.V2TIMSDKListener
import im.AppContext
import ui.ChatLogHelper

class ImConnectionListener(val mode: Int) : V2TIMSDKListener() {

    init {
        when (mode) {
            1 -> {}
            // Only reads the shared join controller
            else -> ChatRoomMessageCenter.joinController
        }
    }

    override fun onConnectFailed(code: Int, desc: String?) {
        when (mode) {
            1 -> {
                // The lambda ignores its listener argument, so the same line is logged once for
                // each registered listener, and never when there are none.
                AppContext.listeners.forEach { _ -> ChatLogHelper.logInfo("b", "onDisconnected, code:$code|desc:$desc") }
            }
            else -> super.onConnectFailed(code, desc)
        }
    }

    override fun onConnectSuccess() {
        when (mode) {
            0 -> {
                val a2 = ChatRoomMessageCenter.joinController
                // A rejoin happens only if a room is recorded and it differs from the last joined
                // one. For example, currentRoomId "A" with joinedRoomId null calls joinGroup2("A",
                // true), while equal ids skip the rejoin.
                a2.currentRoomId?.let { roomId ->
                    if (a2.joinedRoomId != roomId) {
                        LogUtil.info("IMChatRoom", "[JoinRoomImControllerImpl] handle onConnectSuccess, im re login, retry to join group, roomId: $roomId")
                        // Passing true marks the join as a re-login retry for RoomCallbackTask.
                        a2.joinGroup2(roomId, true)
                    }
                }
            }
            else -> {
                // This branch covers mode 1 and every other mode except 0.
                AppContext.listeners.forEach { _ -> ChatLogHelper.logInfo("b", "onConnected") }
            }
        }
    }

    override fun onConnecting() {
        when (mode) {
            1 -> {}
            else -> super.onConnecting()
        }
    }

    override fun onKickedOffline() {
        when (mode) {
            1 -> {
                AppContext.listeners.forEach { _ -> ChatLogHelper.logInfo("b", "onForceOffline") }
                // Conversations are cleared only after logging, because the session is no longer
                // valid for this user.
                AppContext.clearConversations()
            }
            else -> super.onKickedOffline()
        }
    }

    override fun onUserSigExpired() {
        when (mode) {
            1 -> {
                AppContext.listeners.forEach { _ -> ChatLogHelper.logInfo("b", "onUserSigExpired") }
                AppContext.clearConversations()
            }
            else -> super.onUserSigExpired()
        }
    }
}
