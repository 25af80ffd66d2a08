package app.dispatch2

import app.chatroom.text.RoomTextChatImpl
import chat.ChatFragment
import chatroom.message.ChatRoomMessage

/**
 * Work posted to the main thread, told apart by [kind]:
 * 1: the chat screen's title is placed again in its header (arg is the [ChatFragment]);
 * 10: a batch of room messages joins the displayed list of the [RoomTextChatImpl];
 * 11: one room message joins it;
 * 12: a family points exchange succeeded (arg is its result): the credit page ([target]) loads its points again.
 * Other kinds (7 banner start page, 21 wheel end) have no branch: their sites do not show what they do.
 */
class SwitchRunnable(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField val arg: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            1 -> {
                val fragment = arg as ChatFragment
                fragment.headerViews?.let { fragment.onContentLayoutChanged(it.contentLayout) }
            }
            10 -> (target as RoomTextChatImpl).displayMessages(arg as List<ChatRoomMessage>)
            11 -> (target as RoomTextChatImpl).displayMessage(arg as ChatRoomMessage)
            12 -> when (target) {
                is app.family.credit.CreditRewardFragment -> target.vm.refresh()
                is family.profile.FamilyCreditFragment -> target.requireViewModel().refresh()
            }
        }
    }
}
