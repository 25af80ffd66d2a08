package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * 获取房间聊天禁言记录
 */
data class GetRoomMessageDisableRecordReq(
    /**
     * 房间ID
     */
    val roomId: String,
    /**
     * 请求页码
     */
    val pageIndex: Long,
) : INetEntity
