package com.telvilia.chatroom.repository.roommember.proto

import com.telvilia.net.request.entity.INetEntity

/** sortType is SortOption.type. */
data class GetRoomMembersReq(val roomId: String, val sortType: Byte) : INetEntity
