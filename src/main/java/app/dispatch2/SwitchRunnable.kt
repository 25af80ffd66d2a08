package app.dispatch2

import app.chatroom.text.RoomTextChatImpl
import chatroom.message.ChatRoomMessage

/**
 * Work posted to the main thread, told apart by [kind]:
 * 10: a batch of room messages joins the displayed list of the [RoomTextChatImpl];
 * 11: one room message joins it.
 * Other kinds (1 chat layout, 7 banner start page, 12 family point exchange, 21 wheel end) have no
 * branch: their sites do not show what they do.
 */
class SwitchRunnable(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField val arg: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            10 -> (target as RoomTextChatImpl).displayedMessages.addAll(arg as List<ChatRoomMessage>)
            11 -> (target as RoomTextChatImpl).displayedMessages.add(arg as ChatRoomMessage)
        }
    }
}
