package app.roomuser

import app.log.LogUtil
import com.telvilia.appbase.repository.login.LoginEventListener
import roomstate.RoomState

/**
 * Keeps the room bound to the signed-in user: when the user signs out, the room they are in is
 * left.
 */
object RoomUserListener : LoginEventListener {
    override fun onLogin(userId: Long) {
    }

    override fun onLogout(userId: Long) {
        val controller = RoomState.roomStore
        val roomId = controller.roomState.roomId ?: return
        LogUtil.info("ChatRoomBase", "[RoomUserListener] user $userId logged out, leave room $roomId")
        controller.leaveRoom(1, 0L, roomId)
    }

    override fun onSessionExpired() {
    }
}
