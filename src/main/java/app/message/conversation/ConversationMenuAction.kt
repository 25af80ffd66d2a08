package app.message.conversation

import app.callback.ConversationCallback
import conversations.ConversationHolder
import app.im.ChatListInfo
import app.log.LogUtil

/**
 * Runs when "delete conversation" is chosen from the long-press menu; a pinned conversation is
 * first unpinned with type 2, and an unpinned one is deleted directly at the given position.
 */
internal class ConversationMenuAction(
    private val fragment: MessageFragment,
    private val conversation: ChatListInfo,
    private val position: Int
) : () -> Unit {
    /**
     * 菜单中“删除会话”的点击处理。
     */
    override fun invoke() {
        fragment.showLoading()
        if (conversation.isTop) {
            // A non-numeric id cannot be unpinned, so the error is logged and the loading dialog
            // is still hidden before returning.
            val targetUserId = conversation.id.toLongOrNull()
            if (targetUserId == null) {
                LogUtil.logError("MessageFragment", "get targetUserId from conversationInfo.id failed.")
                fragment.hideLoading()
                return
            } else {
                fragment.messageViewModel.updateUserTop(
                    targetUserId,
                    2,
                    ConversationCallback(position, 5, fragment, conversation)
                )
            }
        } else {
            // Deletion only happens while the binding is non-null, but the loading dialog is
            // hidden either way.
            fragment.binding?.run {
                ConversationHolder
                    .getInstance()
                    .deleteConversation(position, conversation)
            }
            fragment.hideLoading()
        }
    }
}
