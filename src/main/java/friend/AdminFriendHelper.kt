package friend

import app.chatroom.callback.RoomCallbackTask
import app.chatroom.floating.addAdminFriendCoroutine
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** Makes the official (admin) account a friend of the user before the two chat. */
object AdminFriendHelper {

    /**
     * Asks the backend to add [adminId] as the user's friend, in the background; [callback] is
     * told the outcome (on success it sends the waiting message).
     */
    @JvmStatic
    fun addAdminFriend(adminId: Long, callback: RoomCallbackTask) {
        GlobalScope.launch { addAdminFriendCoroutine(adminId, callback) }
    }
}
