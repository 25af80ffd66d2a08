package chat

import databinding.ChatBinding

/** Scrolls the chat's message list to its newest message; nothing happens before the view exists. */
fun ChatFragment.scrollToBottom() {
    val messageLayout = (binding as ChatBinding?)?.chatLayout?.messageLayout ?: return
    val count = messageLayout.adapter?.itemCount ?: 0
    if (count > 0) {
        messageLayout.scrollToPosition(count - 1)
    }
}
