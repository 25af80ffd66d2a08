package com.telvilia.chatroom.repository.related.proto

import com.telvilia.chatroom.repository.room.proto.RoomInfo
import com.telvilia.net.request.entity.INetEntity

/**
 * 獲取家族房間 響應協議
 */
data class GetFamilyRoomsResult(val roomInfos: List<RoomInfo>?) : INetEntity
