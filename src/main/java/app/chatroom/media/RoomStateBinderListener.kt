package app.chatroom.media

import com.telvilia.chatroom.manager.controller.enter.RejoinRoomListener

/** Hands the outcome of a room rejoin to the media binder. */
class RoomStateBinderListener(private val binder: RoomMediaBinder) : RejoinRoomListener {
    override fun onRejoinResult(interval: Long, isSuccess: Boolean) {
        binder.onRejoinResult(isSuccess)
    }
}
