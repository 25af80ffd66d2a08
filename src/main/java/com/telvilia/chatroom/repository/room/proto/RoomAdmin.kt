package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * Network entity for a room member's admin standing; admin and superAdmin are mutable, so those
 * flags can change in place.
 */
data class RoomAdmin(
    val userId: Long,
    val userFace: String?,
    val nickName: String?,
    val shortId: String?,
    val gender: Int,
    var admin: Boolean,
    var superAdmin: Boolean,
) : INetEntity
