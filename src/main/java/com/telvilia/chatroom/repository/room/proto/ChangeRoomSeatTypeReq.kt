package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * changeRoomSeatType takes a TYPE code, not the seat count itself.
 */
data class ChangeRoomSeatTypeReq(
    val roomId: String,
    val changeRoomSeatType: Int,
) : INetEntity {
    /**
     * Codes are not sequential: twenty seats maps to 6, so never derive them arithmetically.
     */
    companion object {
        const val TYPE_EIGHT = 1
        const val TYPE_TEN = 2
        const val TYPE_FIFTEEN = 3
        const val TYPE_TWENTY = 6
    }
}
