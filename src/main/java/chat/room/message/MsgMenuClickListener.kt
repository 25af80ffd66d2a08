package chat.room.message

import android.view.View
import chatroom.message.ChatRoomMessage

/**
 * Implemented by a room message list's item listener that also offers a menu on rows (such as
 * the new-user enter row); isNewUser tells that the row is a new user's entry.
 */
interface MsgMenuClickListener {
    fun onMenuClick(message: ChatRoomMessage, view: View?, isNewUser: Boolean)
}
