package app.rennefen

import androidx.fragment.app.FragmentActivity
import com.telvilia.selmeria.module.room.component.profiler.ExitRoomMemberBottomMenu

/**
 * The bottom menu a member of a room group gets on the "joined" button: leave the group, or leave
 * it and unfollow the room (UserProfileMenuAction kind 0 builds the rows); the choice goes to
 * [callback].
 */
class RoomSwitchRequest(private val activity: FragmentActivity) {

    var callback: ExitRoomMemberBottomMenu.OnClickCallback? = null

    /** Shows the menu; [data] is what it is about (none for the group screen). */
    fun show(data: Any?) {
        val menu = UserProfileMenuAction(activity)
        menu.payload = callback
        menu.show(data)
    }
}
