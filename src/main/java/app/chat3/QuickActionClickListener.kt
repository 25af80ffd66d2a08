/*
 * Maps an action code, fixed when the listener is made, to a MessageButtonType, and passes the
 * tapped message and that type to the adapter's messageListener.
 */
package app.chat3

import chatroom.message.ChatRoomMessage

/**
 * The adapter is kept instead of its listener, so a messageListener set or replaced after holders
 * are created is still reached; while it is null, taps are silently ignored.
 */
class QuickActionClickListener(
    private val adapter: MessageListAdapter,
    private val actionType: Int
) : (ChatRoomMessage) -> Unit {
    override fun invoke(
        message: ChatRoomMessage
    ) {
        // Codes 0 to 4 pick a specific button; every other code, including the 5 used for
        // subscribe items, falls to SUBSCRIBE_EVENT.
        when (actionType) {
            0 -> adapter.messageListener?.handleMsgButtonClick(
                message,
                MessageButtonType.NEW_USER_SEND_GIFT
            )

            1 -> adapter.messageListener?.handleMsgButtonClick(
                message,
                MessageButtonType.LUCKY_BAG_GRAB
            )

            2 -> adapter.messageListener?.handleMsgButtonClick(
                message,
                MessageButtonType.WEB_GAME_ENTER
            )

            3 -> adapter.messageListener?.handleMsgButtonClick(
                message,
                MessageButtonType.CHAT_ROOM_REMINDER
            )

            4 -> adapter.messageListener?.handleMsgButtonClick(
                message,
                MessageButtonType.FINGER_GAME_INVITATION
            )

            else -> adapter.messageListener?.handleMsgButtonClick(
                message,
                MessageButtonType.SUBSCRIBE_EVENT
            )
        }
    }
}
