package roomlistener

import com.telvilia.selmeria.module.room.ChatRoomFragment

/**
 * The room screen's listener added to ChatRoomAppInterface.addRoomListener: each room event the
 * app dispatches (AppEvent, RoomNotifyEvent) is handed to the screen's room state while its views
 * exist. [kind] tags the caller (3 for the room screen).
 */
class AppRoomListener(val kind: Int, val fragment: ChatRoomFragment) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        if (event != null && fragment.isUiActive()) {
            ChatRoomFragment.roomStateLiveData.postValue(event)
        }
    }
}
