package chat

import android.view.View
import app.cache.key.ChatRoomHub
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout
import databinding.ChatBinding
import ui.MessageItem

/**
 * Taps on the rows of the chat screen's message list: an avatar opens that user's profile, a long
 * press opens the message's pop menu (copy, and report for another user's message).
 */
class MessageClickListener(private val binding: ChatBinding, private val fragment: ChatFragment) :
    MessageLayout.OnItemClickListener {

    override fun onMessageLongClick(view: View, position: Int, item: MessageItem) {
        binding.chatLayout.messageLayout.showItemPopMenu(position, item, view)
    }

    override fun onUserIconClick(view: View, position: Int, item: MessageItem) {
        val userId = item.fromUser?.toLongOrNull() ?: return
        ChatRoomHub.openUserProfile(fragment.requireContext(), userId, null, 28)
    }
}
