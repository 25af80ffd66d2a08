package app.chatroom.setting

import android.view.View
import app.family.credit.MultiTypeAdapter
import com.telvilia.chatroom.repository.room.proto.RoomAdmin

/**
 * The tap on the operation icon of a room admin row (MultiTypeAdapter type 7 and up, [kind] 23):
 * the adapter's callback, the admin screen's (RoomAdmin, String) -> Unit, is asked to take the
 * admin role away ("demotedToAdmin").
 */
class RoomAdminAction(
    private val adapter: MultiTypeAdapter,
    private val kind: Int,
    private val item: RoomAdmin,
) : (View) -> Unit {
    override fun invoke(view: View) {
        val action = "demotedToAdmin"
        @Suppress("UNCHECKED_CAST")
        (adapter.callback as? (RoomAdmin, String) -> Unit)?.invoke(item, action)
    }
}
