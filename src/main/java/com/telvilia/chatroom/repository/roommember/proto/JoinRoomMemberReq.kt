package com.telvilia.chatroom.repository.roommember.proto

import com.telvilia.net.request.entity.INetEntity

/** Apply to become a member of the room; silent joins show no notice in the room. */
data class JoinRoomMemberReq(val roomId: String, val silent: Boolean) : INetEntity
