package app.chatroom.event

import app.chatroom.media.RoomMediaBinder
import com.telvilia.chatroom.manager.controller.enter.EnterRoomEventListener

/**
 * Room enter events, passed on by kind: kind 2 hands them to a [RoomMediaBinder] target.
 */
class BinderEventListener(private val kind: Int, private val target: Any) : EnterRoomEventListener {
    override fun onEnterRoomResult(roomId: String, isReconnect: Boolean) {
        when (kind) {
            2 -> (target as RoomMediaBinder).onRoomEntered(roomId, isReconnect)
        }
    }

    override fun onEnterRoomFailed(roomId: String, isMyRoom: Boolean?, code: Int, timestamp: Long) {
        when (kind) {
            2 -> (target as RoomMediaBinder).onRoomLeft(roomId, code)
        }
    }
}
