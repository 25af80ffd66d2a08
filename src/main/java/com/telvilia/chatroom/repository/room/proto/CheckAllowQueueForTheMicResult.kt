package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * CheckAllowQueueForTheMicResult
 *
 * @property allow open queue
 * @property limitRoomLevel limit room level value
 */
data class CheckAllowQueueForTheMicResult(val allow: Boolean, val limitRoomLevel: Int) : INetEntity
