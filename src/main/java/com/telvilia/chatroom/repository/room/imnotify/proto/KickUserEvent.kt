package com.telvilia.chatroom.repository.room.imnotify.proto

import chatroom.message.ChatRoomMessage
import com.telvilia.net.request.entity.INetEntity

data class KickUserEvent(
    val operateUser: KickUserInfo?,
    val targetUser: KickUserInfo?,
    val kickOutMinutes: Long,
) : INetEntity {
    /**
     * Wraps the whole event as typeData under message type 3 so it can be shown as a room message.
     */
    fun convertToChatRoomMessage(): ChatRoomMessage {
        return ChatRoomMessage(type = 3, typeData = this)
    }
}
