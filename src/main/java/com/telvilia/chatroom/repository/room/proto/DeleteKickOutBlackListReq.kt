/*
 * roomId is private, so outside code can read only userIdList.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class DeleteKickOutBlackListReq(
    private val roomId: String,
    val userIdList: List<Long>
) : INetEntity
