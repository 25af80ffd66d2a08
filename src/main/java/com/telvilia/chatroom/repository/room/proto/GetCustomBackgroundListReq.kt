/*
 * Request entity that identifies only the room, by its string id.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class GetCustomBackgroundListReq(
    val roomId: String
) : INetEntity
