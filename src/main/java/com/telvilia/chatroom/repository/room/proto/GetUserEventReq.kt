/*
 * Request carrying one Long eventId, as an INetEntity.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class GetUserEventReq(
    val eventId: Long
) : INetEntity
