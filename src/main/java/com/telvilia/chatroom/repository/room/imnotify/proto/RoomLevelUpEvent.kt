package com.telvilia.chatroom.repository.room.imnotify.proto

import message.ChatRoomMessage
import com.telvilia.net.request.entity.INetEntity

/**
 * Turns a level-up notice into a chat message, carrying the new room level in systemOperateType.
 */
data class RoomLevelUpEvent(val roomId: String, val roomLevel: Int) : INetEntity {
    // Message type 22 marks a room level-up notice
    fun convertToChatRoomMessage(): ChatRoomMessage =
        ChatRoomMessage(
            messageType = 22, systemOperateType = roomLevel
        )
}
