/*
 * Network entity for a text message; selectedUserId must be given, and every other field defaults
 * to null.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class RoomMessageCustomText(
    val userInfo: UserInfoMsg? = null,
    val text: String? = null,
    val selectedUserId: Long,
    val quotedMessage: QuotedMessageDto? = null
) : INetEntity
