package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * When inviting is limited (code 40130), how long until it is allowed again.
 */
data class InviteUserOnSeatResult(
    val countDownMilliseconds: Long?
) : INetEntity
