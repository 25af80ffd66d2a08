/*
 * Carries message text, room id and type, plus an optional selection and quote.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * selectedId and quotedMessage have no defaults, so callers must pass null explicitly when unused.
 */
data class SendRoomMessageReq(
    val message: String,
    val roomId: String,
    val messageType: Int,
    val selectedId: Long?,
    val quotedMessage: QuotedMessageDto?
) : INetEntity
