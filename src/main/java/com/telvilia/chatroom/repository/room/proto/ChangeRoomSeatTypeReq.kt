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

        /** The number of seats of a seat type code; 0 for a code not listed above. */
        @JvmStatic
        fun getSeatCount(seatType: Int): Int = when (seatType) {
            TYPE_EIGHT -> 8
            TYPE_TEN -> 10
            TYPE_FIFTEEN -> 15
            TYPE_TWENTY -> 20
            else -> 0
        }
    }
}
