package com.telvilia.chatroom.repository.roommember.proto

import com.telvilia.net.request.entity.INetEntity

data class GetRoomMemberCountResult(
    val roomMemberCount: Int,
    val maxRoomMemberCount: Int
) : INetEntity
