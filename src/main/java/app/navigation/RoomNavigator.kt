package app.navigation

import android.content.Context
import android.content.Intent
import app.chatroom.listeners.ChatRoomLaunchAction
import bundle.BundleBuilder
import com.telvilia.selmeria.module.room.ChatRoomActivity

object RoomNavigator {

    /**
     * Opens the chat room screen. The builder's extras go in first, so [roomId] overrides a roomId
     * in them.
     */
    @JvmStatic
    fun enterRoom(context: Context, roomId: String, builder: BundleBuilder? = null) {
        val intent = Intent(context, ChatRoomActivity::class.java)
        if (builder != null) {
            intent.putExtras(builder.bundle)
        }
        intent.putExtra("roomId", roomId)
        context.startActivity(intent)
    }

    /**
     * Opens the chat room screen with the entry [source] and the optional password, match game
     * type, seat type and previous room. Callers pass [flags] in the form of a default-argument
     * mask: bit 8 clear asks for the new-user guide in the room.
     */
    @JvmStatic
    fun enterRoom(
        context: Context,
        roomId: String,
        source: String?,
        password: String?,
        matchGameType: Int?,
        seatType: Int?,
        lastRoomId: String?,
        flags: Int
    ) {
        val newUserGuide = flags and 0x100 == 0
        ChatRoomLaunchAction(context, roomId, password, source, matchGameType, seatType, lastRoomId, newUserGuide).invoke()
    }
}
