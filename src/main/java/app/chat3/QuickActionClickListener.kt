package app.chat3

import chatroom.message.ChatRoomMessage

/**
 * Maps a fixed action code to a message button type for the adapter's current listener.
 */
class QuickActionClickListener(
    private val adapter: MessageListAdapter,
    private val actionType: Int
) : (ChatRoomMessage) -> Unit {
    override fun invoke(
        message: ChatRoomMessage
    ) {
        // Codes 0 to 4 pick a specific button; every other code, including the 5 used for
        // subscribe items, falls to ROOM_EVENT_SUBSCRIBE.
        when (actionType) {
            // The listener is read at click time, so setting it after holders are created still
            // works; a null listener drops the click.
            0 -> adapter.messageListener?.handleMsgButtonClick(
                message,
                MessageButtonType.GREET_NEW_USER
            )

            1 -> adapter.messageListener?.handleMsgButtonClick(
                message,
                MessageButtonType.LUCKY_BAG
            )

            2 -> adapter.messageListener?.handleMsgButtonClick(
                message,
                MessageButtonType.WEB_GAME_PLAY
            )

            3 -> adapter.messageListener?.handleMsgButtonClick(
                message,
                MessageButtonType.REMINDER
            )

            4 -> adapter.messageListener?.handleMsgButtonClick(
                message,
                MessageButtonType.FINGER_PLAY
            )

            else -> adapter.messageListener?.handleMsgButtonClick(
                message,
                MessageButtonType.ROOM_EVENT_SUBSCRIBE
            )
        }
    }
}
