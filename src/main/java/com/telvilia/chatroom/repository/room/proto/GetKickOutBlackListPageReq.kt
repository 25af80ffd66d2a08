/*
 * Request entity that names a room and the integer page to fetch.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class GetKickOutBlackListPageReq(
    val roomId: String,
    val page: Int,
) : INetEntity
