/*
 * Lists the seat types a room may switch to; the list may be null.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class GetRoomAllowChangeSeatTypeResult(
    /**
     * 麦位类型列表
     */
    val roomSeatTypes: List<RoomSeatTypeInfo>?

) : INetEntity
