package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * Request entity reporting an in-room behavior as integer type and status codes, with a room id
 * and web game type.
 */
data class ReportInRoomBehaviorReq(
    val roomBehaviorType: Int,
    val status: Int,
    val roomId: String,
    val webGameType: Int,
) : INetEntity
