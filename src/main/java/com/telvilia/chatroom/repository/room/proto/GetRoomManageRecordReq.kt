/*
 * An immutable request entity naming a room, a record type and a page of room management records.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * 获取房间管理记录
 */
data class GetRoomManageRecordReq(
    /**
     * 房间ID
     */
    val roomId: String,
    /**
     * 查询类型，2:禁言用户, 4:踩人下座
     */
    val queryType: Int,
    /**
     * 请求页码
     */
    val pageIndex: Int
) : INetEntity {
    /**
     * Nothing here restricts queryType to these two codes.
     */
    companion object {
        const val QUERY_TYPE_MUTE_USER = 2
        const val QUERY_TYPE_OFF_SEAT = 4
    }
}
