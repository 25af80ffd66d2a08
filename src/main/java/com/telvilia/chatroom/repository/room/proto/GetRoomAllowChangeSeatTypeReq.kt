/*
 * Carries only a room id, for querying that room's switchable seat types.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class GetRoomAllowChangeSeatTypeReq(
    /**
     * 房间id
     */
    val roomId: String
) : INetEntity
