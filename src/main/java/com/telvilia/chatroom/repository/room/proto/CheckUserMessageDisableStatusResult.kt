package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * CheckUserMessageDisableStatusResult
 *
 * @property countDownMilliseconds countDown
 * @property minutes disabled time
 */
data class CheckUserMessageDisableStatusResult(
    val countDownMilliseconds: Long, val minutes: Int
) : INetEntity
