package com.telvilia.chatroom.repository.roommember.proto

import com.telvilia.net.request.entity.INetEntity

data class GetInvitableRoomUserReq(val roomId: String) : INetEntity
