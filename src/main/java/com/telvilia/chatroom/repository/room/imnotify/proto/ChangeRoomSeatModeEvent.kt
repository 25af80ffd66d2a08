/*
 * Describes a room seat-mode change and converts it into a chat-room message.
 */
package com.telvilia.chatroom.repository.room.imnotify.proto

import chatroom.message.ChatRoomMessage
import com.telvilia.net.request.entity.INetEntity

/**
 * 修改房间麦位模式事件
 */
data class ChangeRoomSeatModeEvent(
    val roomId: String?, val operateUserId: Long, val operateUserNickName: String?, val seatModeType: Int, val owner: Boolean, val operateTimestamp: Long
) : INetEntity {

    /**
     * Builds a type 18 message with this event as typeData, credited to operateUserId; unlike
     * AdministratorEvent, it passes no text.
     */
    fun convertToChatRoomMessage(): ChatRoomMessage {
        return ChatRoomMessage(
            type = 18, typeData = this, userId =  operateUserId
        )
    }
}
