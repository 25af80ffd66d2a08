/*
 * Request entity carrying a room id and an Int seat mode code.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class ChangeRoomSeatModeReq(
    val roomId: String,
    val seatModeType: Int
) : INetEntity {
    /**
     * Codes for seatModeType; the plain Int field does not limit it to these.
     */
    companion object {
        const val SEAT_MODE_ACTIVE = 1
        const val SEAT_MODE_QUEUE = 2
    }
}
