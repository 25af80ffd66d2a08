/*
 * Join result that carries a single success flag as an INetEntity.
 */
package com.telvilia.chatroom.repository.pk.proto

import com.telvilia.net.request.entity.INetEntity

data class RoomPkJoinResult(
    val success: Boolean,
) : INetEntity
