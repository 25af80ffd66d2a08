package message

import app.chatroom.text.RoomTextChatImpl
import chatroom.message.ChatRoomMessageCenter

/** Access to the room's text chat: the message list of the room the user is in. */
object ChatRoomMessageManager {
    @JvmStatic
    val messageCenter: RoomTextChatImpl
        get() = ChatRoomMessageCenter.roomTextChat
}
