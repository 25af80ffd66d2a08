package app.cache

import androidx.lifecycle.Observer
import app.log.LogUtil
import app.room.RoomState
import com.telvilia.chatroom.manager.controller.enter.EnterRoomEventListener

/**
 * Follows the user's room session: the room state observed from the enter-room controller and its
 * enter/leave events. A session starts when a room is entered and its length is logged when the
 * room is left.
 */
object RoomSessionTracker {

    /** The room of the current session; null outside a room. */
    @Volatile
    var roomId: String? = null
        private set

    /** When the current session started (System.currentTimeMillis), 0 outside a room. */
    @Volatile
    var sessionStartMillis: Long = 0L
        private set

    /** Whether the observed room state says the user is in the room. */
    @Volatile
    var active: Boolean = false
        private set

    @JvmField
    val statusObserver = Observer<RoomState> { state ->
        active = state.active == true
        // A state without a room ends any session still open.
        if (state.roomId == null && roomId != null) {
            endSession(roomId!!, -1)
        }
    }

    @JvmField
    val eventListener = object : EnterRoomEventListener {
        override fun onEnterRoomResult(roomId: String, isReconnect: Boolean) {
            // A reconnect to the same room keeps the session that is already running.
            if (isReconnect && roomId == this@RoomSessionTracker.roomId) {
                return
            }
            this@RoomSessionTracker.roomId = roomId
            sessionStartMillis = System.currentTimeMillis()
            LogUtil.info(TAG, "session start roomId:$roomId")
        }

        override fun onEnterRoomFailed(roomId: String, isMyRoom: Boolean?, code: Int, timestamp: Long) {
            if (roomId == this@RoomSessionTracker.roomId) {
                endSession(roomId, code)
            }
        }
    }

    private fun endSession(roomId: String, code: Int) {
        val durationMillis = System.currentTimeMillis() - sessionStartMillis
        LogUtil.info(TAG, "session end roomId:$roomId, code:$code, durationMs:$durationMillis")
        this.roomId = null
        sessionStartMillis = 0L
    }

    private const val TAG = "RoomSessionTracker"
}
