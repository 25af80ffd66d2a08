/*
 * Declares callbacks for batches of received chat room messages, for clearing them, and for
 * updating a single message.
 */
package com.telvilia.im.chatroomim.chat

import chatroom.message.ChatRoomMessage

public interface RoomTextChatMessageListener {
    public fun onMessagesReceived(messages: List<ChatRoomMessage>)

    public fun onMessagesCleared()

    public fun onMessageUpdated(message: ChatRoomMessage)
}
