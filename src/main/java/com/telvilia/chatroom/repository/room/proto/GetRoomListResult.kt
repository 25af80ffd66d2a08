package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * 房间列表
 */
data class GetRoomListResult(
    /**
     * 是否还有更多数据
     */
    var hasMore: Boolean,
    /**
     * 当前索引
     */
    var index: Int,
    /**
     * 房间信息
     */
    var roomInfos: List<RoomInfo>,
    /**
     * 房间数量
     */
    var size: Int,
    /**
     * 版本号
     */
    var version: Long,
    /**
     * 停止房间推荐时间
     */
    val stopRecommendTime: Long,
    /**
     * 停止房间推荐的间隔时间
     */
    val stopRecommendIntervalTime: Long,
    /**
     * 是否为新用户
     */
    val newUser: Boolean,
    /**
     * 是否在控制逗留时间
     */
    val newSojourn: Boolean
) : INetEntity
