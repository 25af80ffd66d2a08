package roomlistener

import com.telvilia.selmeria.module.room.ChatRoomFragment

/**
 * The room screen's listener added to ChatRoomAppInterface.addRoomListener: each room event the
 * app dispatches (AppEvent, RoomNotifyEvent) is handed to the screen's room state while its views
 * exist. [kind] tags the caller (3 for the room screen).
 */
class AppRoomListener(val kind: Int, val fragment: ChatRoomFragment) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        // The screen's room state takes the events that ask it for the super seat (an Event of true).
        if (event is app.event.Event<*> && fragment.isUiActive()) {
            ChatRoomFragment.roomStateLiveData.postValue(event)
        }
    }
}
