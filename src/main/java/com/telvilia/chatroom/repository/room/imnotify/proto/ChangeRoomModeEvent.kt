package com.telvilia.chatroom.repository.room.imnotify.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * 切换房间模式消息通知
 */
data class ChangeRoomModeEvent(
    val roomModeType: Int, val operateTimestamp: Long
) : INetEntity
