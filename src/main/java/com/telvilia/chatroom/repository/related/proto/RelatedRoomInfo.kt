package com.telvilia.chatroom.repository.related.proto

import com.telvilia.chatroom.repository.room.proto.RoomInfo

/**
 * 關聯的房間信息
 */
class RelatedRoomInfo(roomId: String, val friend: Boolean, val family: Boolean) : RoomInfo(roomId = roomId)
