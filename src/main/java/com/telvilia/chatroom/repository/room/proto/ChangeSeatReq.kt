package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * Request to change seat
 *
 * @property roomId room id
 * @property seatPosition seatPosition
 */
data class ChangeSeatReq(
    var roomId: String, var seatPosition: Int
) : INetEntity {
    /**
     * Sent as seatPosition in place of a real seat index to request leaving the seat.
     */
    companion object {
        /**
         * Flag to indicate we would like to leave the seat
         */
        const val POSITION_LEAVE_SEAT = -100000
    }
}
