package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * Request to approve a user's seat change
 */
class ApproveChangeSeatReq(
    val roomId: String,
    val targetUserId: Long,
) : INetEntity
