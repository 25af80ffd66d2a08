package com.telvilia.im.chatroomim.chat

import message.RoomTextMessage

public interface RoomTextChatMessageListener {
    /**
     * Items in the list may be null, so handlers must check each entry.
     */
    public fun onMessagesReceived(messages: List<RoomTextMessage?>)

    public fun onMessagesCleared()

    public fun onMessageUpdated(message: RoomTextMessage?)
}
