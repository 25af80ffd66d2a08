/*
 * Room identity fields: the string fields are nullable, while admin and roomOwnerId are non-null
 * primitives.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class RoomIdentityInfo(
    val roomId: String?,
    val roomFace: String?,
    val roomName: String?,
    val roomShortId: String?,
    val admin: Boolean,
    val roomOwnerId: Long
) : INetEntity
