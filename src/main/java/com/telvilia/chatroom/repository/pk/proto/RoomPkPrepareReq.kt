/*
 * Prepare request that carries only a minutes value as an INetEntity.
 */
package com.telvilia.chatroom.repository.pk.proto

import com.telvilia.net.request.entity.INetEntity

data class RoomPkPrepareReq(
    val minutes: Int,
) : INetEntity
