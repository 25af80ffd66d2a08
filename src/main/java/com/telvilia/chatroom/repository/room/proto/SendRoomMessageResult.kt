/*
 * Returns an optional message id with a countdown in milliseconds.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class SendRoomMessageResult(
    val messageId: String?,
    val countDownMilliseconds: Long
) : INetEntity
