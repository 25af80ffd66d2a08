package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * Response for 'ApplyChangeSeatReq'
 */
data class ApplyChangeSeatResult(
    val success: Boolean,
    val countDownMilliseconds: Long,
) : INetEntity
