package com.telvilia.chatroom.repository.roommember.proto

import com.telvilia.net.request.entity.INetEntity

/** Request that names only the room. */
data class CommonRoomMemberReq(val roomId: String) : INetEntity
