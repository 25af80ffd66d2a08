/*
 * Request body that carries an emotion id and a room id as a network entity; toString prints both
 * fields for logging.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class SendRoomSeatEmotionReq(
    val emotionId: Long,
    val roomId: String
) : INetEntity {
    override fun toString(): String {
        return "SendRoomSeatEmotionReq(" +
                "emotionId=$emotionId, " +
                "roomId=$roomId" +
                ")"
    }
}
