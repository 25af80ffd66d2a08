/*
 * Request entity naming a room and the prop id for its background.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class ChangeBackgroundReq(
    val roomId: String,
    val propId: Long
) : INetEntity
