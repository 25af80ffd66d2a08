/*
 * Forwards a tap on a message row to the holder's click listener; every kind value ends in the
 * same onMsgClick call with the bound message.
 */
package chat.room.message

import android.view.View
import chatroom.message.ChatRoomMessage

class MsgClickAction(val holder: RoomMessageHolder,
                     val message: ChatRoomMessage,
                     val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0 -> holder.msgItemClickListener.onMsgClick(message)
            else -> holder.msgItemClickListener.onMsgClick(message)
        }
    }
}
