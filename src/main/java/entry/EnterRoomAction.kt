package entry

import androidx.fragment.app.Fragment
import app.navigation.RoomNavigator
import bundle.BundleBuilder
import com.telvilia.chatroom.repository.room.proto.RoomInfo

/**
 * Enters a locked room once its password is typed (kind 6, from a room list [fragment]): the
 * password joins the room's entry extras in [builder].
 */
class EnterRoomAction(
    private val builder: BundleBuilder,
    private val fragment: Fragment,
    private val roomInfo: RoomInfo,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(password: Any?) {
        val context = fragment.context ?: return
        builder.bundle.putString("password", password as String?)
        RoomNavigator.enterRoom(context, roomInfo.roomId, builder)
    }
}
