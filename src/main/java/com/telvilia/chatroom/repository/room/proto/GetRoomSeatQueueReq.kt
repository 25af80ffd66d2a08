/*
 * Network request entity carrying only the non-null id of one room.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class GetRoomSeatQueueReq(
    val roomId: String,
) : INetEntity
