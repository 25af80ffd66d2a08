package chat

import app.misc2.AppHub

/** The input bar's gift button: kind 0 opens the gift panel for the chat partner. */
class GiftButtonHandler(private val fragment: ChatFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val partnerId = fragment.chatInfo?.id?.toLongOrNull() ?: return
                AppHub.showGiftPanel(fragment, partnerId, isChat = true)
            }
        }
    }
}
