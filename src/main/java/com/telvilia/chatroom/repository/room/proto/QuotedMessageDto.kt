/*
 * Network entity for a quoted message: its id, the quoted user's id and nickname, and a
 * replaceable, nullable ChatRoomMessage.
 */
package com.telvilia.chatroom.repository.room.proto

import chatroom.message.ChatRoomMessage
import com.telvilia.net.request.entity.INetEntity

data class QuotedMessageDto(
    val quotedMessageId: String?,
    val quotedUserId: Long,
    val quotedNickName: String?,
    var message: ChatRoomMessage?,
) :
    INetEntity
