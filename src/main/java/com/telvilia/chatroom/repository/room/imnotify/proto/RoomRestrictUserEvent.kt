/*
 * Carries a notice that an operator restricted a user for a number of minutes, and can turn itself
 * into a chat room message.
 */
package com.telvilia.chatroom.repository.room.imnotify.proto

import chatroom.message.ChatRoomMessage
import com.telvilia.net.request.entity.INetEntity

data class RoomRestrictUserEvent(
    val operatorUserNickName: String,
    val disableUserId: Long,
    val minutes: Int,
    val userOnSeat: Boolean,
    val disableUserNickName: String
) : INetEntity {

    fun convertToChatRoomMessage(): ChatRoomMessage {
        // The whole event becomes the message's type data, under type 24.
        return ChatRoomMessage(type = 24, typeData = this)
    }

}
