package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

/**
 *
 * @param roomId 房间ID
 */

data class GetPasswordReq(

    val roomId: String

) : INetEntity
