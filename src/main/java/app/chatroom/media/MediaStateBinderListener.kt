package app.chatroom.media

import com.telvilia.chatroom.manager.ChatRoomEventListener

/** Hands the media channel's enter and leave to the media binder. */
class MediaStateBinderListener(private val binder: RoomMediaBinder) : ChatRoomEventListener {
    override fun onRoomEntered() {
        binder.onChannelEntered()
    }

    override fun onRoomUpdated(uid: Int, userId: Long?, volume: Int) {
    }

    override fun onRoomLeft() {
        binder.onChannelLeft()
    }
}
