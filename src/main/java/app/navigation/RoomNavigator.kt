package app.navigation

import android.content.Context
import android.content.Intent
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
}
