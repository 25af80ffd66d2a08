package com.telvilia.chatroom.repository.roommember.proto

import com.telvilia.net.request.entity.INetEntity

/** Answer to a membership invitation: refuse is sent as the user chose. */
data class RefuseJoinRoomMemberReq(val roomId: String, val refuse: Boolean) : INetEntity
