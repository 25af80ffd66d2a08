/*
 * Request carrying a list of Long user ids, as an INetEntity.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class GetUserRoomReq(
    val userIds: List<Long>
) : INetEntity
