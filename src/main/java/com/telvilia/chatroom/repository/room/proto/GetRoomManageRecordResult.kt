package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * 获取房间管理记录
 */
data class GetRoomManageRecordResult(
    /**
     * 房间管理列表
     */
    val roomManageRecords: List<RoomManageRecord>?
) : INetEntity
