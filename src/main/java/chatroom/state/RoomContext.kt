package chatroom.state

import app.status.SwitchObserver

/**
 * Wraps a second RoomState. Its own fields start at their defaults, separate from chatRoomContext.
 */
class RoomContext(val chatRoomContext: RoomState) : RoomState() {
    val listener: SwitchObserver = SwitchObserver(5, this)

    /** The room's background as the room screen plays it: a video URL, or null for none. */
    val backgroundInfo = androidx.lifecycle.MutableLiveData<Any?>()

    /** The room drawer's effect switches, shared by every room screen. */
    val flags: roomstate.RoomEffectSettings
        get() = roomstate.RoomState.effectSettings
}
