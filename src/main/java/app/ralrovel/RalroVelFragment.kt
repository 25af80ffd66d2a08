package app.ralrovel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.dispatch.CallbackDispatcher
import com.telvilia.vgo.R
import com.telvilia.widget.widget.topbar.VgoTopBar
import com.telvilia.vgo.module.im.chat.officialpush.RalroVelLayout
import imkit.ChatInfo

/**
 * The official push conversation: a [RalroVelLayout] showing the chat passed as the "chatInfo"
 * argument, under a top bar titled with the chat's name. Opened inside a room's message sheet
 * ("room_im"), [u] is set and going back pops the sheet's stack; opened by its own activity, going
 * back leaves the activity.
 */
class RalroVelFragment : Fragment() {

    /** True when the fragment was opened inside a room's message sheet, else null. */
    var u: Boolean? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.official_push_chat, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        if (args?.getBoolean("room_im") == true) {
            u = true
        }
        val chatInfo = args?.getSerializable("chatInfo") as ChatInfo?
        if (chatInfo != null) {
            view.findViewById<RalroVelLayout>(R.id.chat_layout).setChatInfo(chatInfo)
            view.findViewById<VgoTopBar>(R.id.top_bar).setTitleText(chatInfo.chatName ?: chatInfo.id)
        }
        view.findViewById<VgoTopBar>(R.id.top_bar).setVgoTopBarListener(object : VgoTopBar.VgoTopBarListener {
            override fun onClick(view: View) { CallbackDispatcher(15, this@RalroVelFragment)(view) }
        })
    }
}
