package com.telvilia.chatroom.repository.roommember.proto

import com.telvilia.net.request.entity.INetEntity
import com.telvilia.chatroom.repository.related.proto.RelatedRoomInfo
data class GetMyRoomMemberRoomsResult(val roomInfos: List<RelatedRoomInfo>) : INetEntity
