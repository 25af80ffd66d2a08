/*
 * Request entity whose non-null roomId names the room to query.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class RoomExtraInfoReq(
    val roomId: String
) : INetEntity
