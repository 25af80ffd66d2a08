/*
 * Request entity that identifies a room by its string id and carries nothing else.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class DrawRoomSeatReq(
    val roomId: String
) : INetEntity
