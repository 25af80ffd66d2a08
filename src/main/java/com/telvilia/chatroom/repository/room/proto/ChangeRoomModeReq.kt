/*
 * Request entity carrying a room id and an Int room mode code.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class ChangeRoomModeReq(
    val roomId: String,
    val changeRoomModeType: Int
) : INetEntity {
    /**
     * Codes for changeRoomModeType; the plain Int field does not limit it to these.
     */
    companion object {
        const val ROOM_MODE_PITHY = 1
        const val ROOM_MODE_NORMAL = 2
    }
}
