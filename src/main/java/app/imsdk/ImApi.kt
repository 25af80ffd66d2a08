package app.imsdk

import app.chatroom.text.RoomTextChatImpl
import chatroom.message.ChatRoomMessageCenter

/** The app's handles on the IM session's state. */
object ImApi {

    /** The text messages of the chat room the IM session joined. */
    val messageManager: RoomTextChatImpl
        get() = ChatRoomMessageCenter.roomTextChat
}
