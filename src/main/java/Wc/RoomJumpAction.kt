package Wc

import android.view.View
import app.navigation.RoomNavigator

/**
 * The confirm action of "leave this room and join that one" from the top bars of the friend
 * lists: enters [roomId] from [view]'s context. [kind] names the list for analytics: 0 the follow
 * list ("follow_top"), 1 the friend list ("friend_top").
 */
class RoomJumpAction(private val kind: Int, private val view: View, private val roomId: String) : () -> Any? {

    override fun invoke(): Any? {
        val source = if (kind == 0) "follow_top" else "friend_top"
        RoomNavigator.enterRoom(view.context, roomId, source, null, null, null, null, 1016)
        return Unit
    }
}
