package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * Join a room; [password] for a locked room, [source] where the join came from.
 */
data class JoinRoomReq(
    val roomId: String,
    val password: String?,
    val source: String?,
    val role: Int?,
    val extra: String?,
    val type: Int?
) : INetEntity
