/*
 * Holds regional room config: a nullable set of report-mute times, defaulting to null.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class GetRegionRoomCommonConfigResult(
    /**
     * 房间用户类型举报禁言时间集合
     */
    val roomUserMessageDisableTimeSet: Set<Int>? = null
) : INetEntity
