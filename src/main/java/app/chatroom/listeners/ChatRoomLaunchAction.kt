/*
 * When invoked, builds an intent for ChatRoomActivity from the stored arguments and starts it from
 * the given context.
 */
package app.chatroom.listeners

import android.content.Context
import android.content.Intent
import com.telvilia.selmeria.module.room.ChatRoomActivity

class ChatRoomLaunchAction(context: Context, roomId: String?, password: String?, source: String?, matchGameType: Int?, seatType: Int?, lastRoomId: String?, newUserGuide: Boolean?) : () -> Unit {

    private val context = context
    private val roomId = roomId
    private val password = password
    private val source = source
    private val matchGameType = matchGameType
    private val seatType = seatType
    private val lastRoomId = lastRoomId
    private val newUserGuide = newUserGuide

    override fun invoke() {
        val intent = Intent(context, ChatRoomActivity::class.java)
        // roomId, password and source are always put, even when null. The remaining extras are
        // added only when they carry a value.
        intent.putExtra("roomId", roomId)
        intent.putExtra("password", password)
        intent.putExtra("source", source)
        matchGameType?.let { intent.putExtra("matchGameType", it) }
        // A seat type of 0 is treated like null and left out of the intent.
        if (seatType != null && seatType != 0) {
            intent.putExtra("seatType", seatType)
        }
        // ChatRoomActivityAction type 5 reads last_room_id to return to the previous room.
        if (lastRoomId != null) {
            intent.putExtra("last_room_id", lastRoomId)
        }
        // Only true is written; false and null both leave new_user_guide absent.
        if (newUserGuide == true) {
            intent.putExtra("new_user_guide", true)
        }
        context.startActivity(intent)
    }
}
