/*
 * Join request that identifies the PK to join by its numeric pkId.
 */
package com.telvilia.chatroom.repository.pk.proto

import com.telvilia.net.request.entity.INetEntity

data class RoomPkJoinReq(
    val pkId: Long,
) : INetEntity
