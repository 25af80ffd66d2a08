package app.callback

import app.im.ChatListInfo
import app.message.conversation.MessageFragment
import conversations.ConversationHolder

/**
 * Outcome of unpinning a conversation the user chose to delete ([kind] 5): once it is unpinned the
 * conversation at [position] is deleted. The loading dialog is hidden either way; the failure
 * toast was already shown by the request.
 */
class ConversationCallback(
    private val position: Int,
    private val kind: Int,
    private val fragment: MessageFragment,
    private val conversation: ChatListInfo
) : com.telvilia.net.request.entity.SimpleResultCallback {

    override fun onSuccess() {
        if (fragment.binding != null) {
            ConversationHolder.getInstance().deleteConversation(position, conversation)
        }
        fragment.hideLoading()
    }

    override fun onError(code: Int?) {
        fragment.hideLoading()
    }
}
