package app.launcher

import android.content.Context
import android.content.Intent
import com.telvilia.vgo.MainActivity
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

    /**
     * Brings the main screen to the front on page [tab] (0 home ... 4 mine); on the home page
     * [subTab] names the home tab to show ("room", "related"), which HomeFragment reads from its
     * "home_jump_position" argument.
     */
    @JvmStatic
    fun openHome(tab: Int, context: Context, subTab: String?) {
        val intent = Intent(context, MainActivity::class.java)
        intent.putExtra(MainActivity.EXTRA_TAB, tab)
        intent.putExtra("home_jump_position", subTab)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        context.startActivity(intent)
    }
}
