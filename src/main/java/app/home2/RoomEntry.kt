package app.home2

import android.content.Context
import com.telvilia.chatroom.repository.room.proto.RoomInfo
import com.telvilia.selmeria.module.room.ChatRoomActivity

/** The source a room of the new-user list is opened with: the tab and the list strategy it came from. */
val RoomInfo.roomSource: String
    get() = "new_user_tab-" + (roomListStrategy ?: "")

/** Opens the room [roomId], tagged with [source] (where it was entered from). */
fun Context.gotoRoom(roomId: Long, source: String?) {
    ChatRoomActivity.start(this, roomId.toString(), source)
}
