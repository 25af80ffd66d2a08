/*
 * Request entity carrying only the non-null id of one room.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class GetRoomUsersRequest(
    val roomId: String,
) : INetEntity
