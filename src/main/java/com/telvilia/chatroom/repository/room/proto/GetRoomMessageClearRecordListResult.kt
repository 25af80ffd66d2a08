package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * 获取房间聊天公屏清除记录返回
 */
data class GetRoomMessageClearRecordListResult(
    /**
     * 房间清屏信息列表
     */
    val roomMessageClearRecordInfoList: List<RoomMessageClearRecordInfo>?
) : INetEntity
