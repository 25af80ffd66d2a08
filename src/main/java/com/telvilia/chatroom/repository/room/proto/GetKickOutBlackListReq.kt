/*
 * Request entity that names the room by string id and has no page field.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class GetKickOutBlackListReq(
    val roomId: String
) : INetEntity
