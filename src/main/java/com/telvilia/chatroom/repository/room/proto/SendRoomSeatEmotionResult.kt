/*
 * Response body that reports whether sending a seat emotion succeeded; toString prints the single
 * flag.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class SendRoomSeatEmotionResult(
    val success: Boolean
) : INetEntity {
    override fun toString(): String {
        return "SendRoomSeatEmotionResult(" +
                "success=$success" +
                ")"
    }
}
