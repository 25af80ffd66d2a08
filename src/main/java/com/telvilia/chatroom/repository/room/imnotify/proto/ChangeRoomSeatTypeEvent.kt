/*
 * Holds a notification that a room's seat type was changed and converts itself into a
 * ChatRoomMessage for the chat message stream.
 */
package com.telvilia.chatroom.repository.room.imnotify.proto

import chatroom.message.ChatRoomMessage
import com.telvilia.net.request.entity.INetEntity

data class ChangeRoomSeatTypeEvent(
    val roomId: String?,
    val operateUserId: Long,
    val operateUserNickName: String?,
    val roomSeatType: Int,
    val owner: Boolean,
    val operateTimestamp: Long,
    val privilegeExpire: Boolean,
) : INetEntity {
    fun convertToChatRoomMessage(): ChatRoomMessage {
        // The whole event goes along as typeData, tied to the operating user's id, under the fixed
        // message type 15.
        return ChatRoomMessage(userId = operateUserId, type = 15, typeData = this)
    }
}
