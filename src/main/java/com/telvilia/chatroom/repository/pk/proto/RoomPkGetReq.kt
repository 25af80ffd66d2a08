package com.telvilia.chatroom.repository.pk.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * 房间PK房间信息请求
 */
data class RoomPkGetReq(
    val roomId: String
) : INetEntity
