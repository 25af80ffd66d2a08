package roomcallback

import com.telvilia.selmeria.module.room.ChatRoomFragment

/**
 * The room screen's callback held by RoomCallbackRegistry: hands each room event to the screen's
 * room state while the screen's views exist. [kind] tags the caller (10 for the room screen).
 */
class RoomCallbackListener(val kind: Int, val fragment: ChatRoomFragment) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        // The screen's room state takes the events that ask it for the super seat (an Event of true).
        if (event is app.event.Event<*> && fragment.isUiActive()) {
            ChatRoomFragment.roomStateLiveData.postValue(event)
        }
    }
}
