package com.telvilia.chatroom.repository.room.imnotify.proto

import chatroom.message.ChatRoomMessage
import com.telvilia.net.request.entity.INetEntity

/**
 * Turns a level-up notice into a chat message, carrying the new room level in typeData.
 */
data class RoomLevelUpEvent(val roomId: String, val roomLevel: Int) : INetEntity {
    // Message type 22 marks a room level-up notice
    fun convertToChatRoomMessage(): ChatRoomMessage =
        ChatRoomMessage(
            type = 22, typeData = roomLevel
        )
}
