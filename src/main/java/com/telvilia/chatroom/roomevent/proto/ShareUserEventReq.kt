package com.telvilia.chatroom.roomevent.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * Shares a room's event with the listed users.
 */
data class ShareUserEventReq(
    val roomId: Long,
    val toUserIds: List<Long>
) : INetEntity
