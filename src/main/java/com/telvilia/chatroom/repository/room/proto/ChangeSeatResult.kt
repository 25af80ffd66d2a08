package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * Response to change seat
 *
 * @property roomId roomId
 * @property success status
 * @property countDownMilliseconds countDown
 */
data class ChangeSeatResult(
    var roomId: String, var success: Boolean, val countDownMilliseconds: Long
) : INetEntity
