package app.message.conversation

import androidx.lifecycle.Observer
import app.dispatch3.CallbackAdapter
import app.log.LogUtil
import conversations.ConversationHolder

/**
 * Observer of the IM login status for the inbox ([kind] 0, the only one created): once the status
 * turns to 1 (logged in) the conversations are loaded into the list, as the inbox does at once when
 * it opens already logged in. Other statuses leave the list as it is.
 */
class BackgroundAdapter(private val kind: Int, private val fragment: MessageFragment) : Observer<Int?> {
    override fun onChanged(value: Int?) {
        LogUtil.info("MessageFragment", "loginStatus changed: $value")
        if (value != 1) {
            return
        }
        val binding = fragment.binding ?: return
        val layout = binding.conversationLayout
        ConversationHolder.getInstance().load(CallbackAdapter(layout, layout.a.adapter, 12, false))
    }
}
