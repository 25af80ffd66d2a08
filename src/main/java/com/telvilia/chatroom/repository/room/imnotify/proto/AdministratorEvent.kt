package com.telvilia.chatroom.repository.room.imnotify.proto

import chatroom.message.ChatRoomMessage
import com.telvilia.net.request.entity.INetEntity

/**
 * 房間管理員變更通知
 */
data class AdministratorEvent(
    val eventType: Byte, val userId: Long, val userName: String?, val roomId: String?, val operateUserId: Long, val operateUserName: String?
) : INetEntity {

    /**
     * Codes carried in eventType; a value outside 1 to 5 matches none of these.
     */
    companion object {
        const val EVENT_TYPE_SET: Byte = 0x1
        const val EVENT_TYPE_DEL: Byte = 0x2
        const val EVENT_TYPE_SET_SUPER: Byte = 0x3
        const val EVENT_TYPE_DEL_ALL: Byte = 0x4
        const val EVENT_TYPE_DEL_SUPER: Byte = 0x5
    }

    /**
     * Wraps this event as message type 4 with an empty text; the event itself travels in typeData.
     */
    fun convertToChatRoomMessage(): ChatRoomMessage {
        return ChatRoomMessage(
            type = 4, text = "", typeData = this
        )
    }
}
