package app.contacts

import android.view.View
import com.telvilia.selmeria.module.room.ChatRoomActivity

/**
 * Click action that opens the room of userId; mode 0 tags the entry as "follow_top", any other
 * mode as "friend_top", and both pass 1016 as the last argument.
 */
class RoomTopLauncher(
    val mode: Int,
    val view: View,
    val userId: String
    ) : Function0<Unit> {

    override fun invoke() {
        when (this.mode) {
            0 -> {
                // flag is read but not passed on; both branches open the room the same way apart from
                // the source tag.
                val flag = ChatRoomActivity.DEFAULT_FLAG
                val context = this.view.context
                val id = this.userId
                ChatRoomActivity.start(context, id, "follow_top")
            }
            else -> {
                val flag = ChatRoomActivity.DEFAULT_FLAG
                val context = this.view.context
                val id = this.userId
                ChatRoomActivity.start(context, id, "friend_top")
            }
        }
    }
}
