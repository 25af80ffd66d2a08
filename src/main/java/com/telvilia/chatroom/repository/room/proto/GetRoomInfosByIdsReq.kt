/*
 * Requests room info for a batch of ids; the id list is non-null.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class GetRoomInfosByIdsReq(
    val roomIds: List<String>
) : INetEntity
