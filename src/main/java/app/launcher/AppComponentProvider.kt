package app.launcher

import android.content.Context
import android.content.Intent
import com.telvilia.vgo.module.im.chat.officialpush.OfficialPushChatActivity
import imkit.ChatInfo

object AppComponentProvider {

    /**
     * Opens an official conversation (system messages, moment messages) by its id; the screen
     * reads it as "chatInfo", type 1, with [title] as its name.
     */
    @JvmStatic
    fun startOfficialPushChat(context: Context, id: String, title: String?) {
        val chatInfo = ChatInfo()
        chatInfo.type = 1
        chatInfo.id = id
        chatInfo.chatName = title
        val intent = Intent(context, OfficialPushChatActivity::class.java)
        intent.putExtra("chatInfo", chatInfo)
        context.startActivity(intent)
    }
}
