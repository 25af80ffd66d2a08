package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * 获取房间聊天禁言记录返回
 */
data class GetRoomMessageDisableRecordResult(
    /**
     * 房间聊天禁言记录列表
     */
    val roomMessageDisableRecords: List<RoomMessageDisableRecord>?,
) : INetEntity
