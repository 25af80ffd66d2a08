package com.telvilia.chatroom.repository.related.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * 獲取關聯房間 響應協議
 */
data class GetRelatedRoomsResult(val roomInfos: List<RelatedRoomInfo>) : INetEntity
