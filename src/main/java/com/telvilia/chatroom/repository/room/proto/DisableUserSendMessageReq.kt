/*
 * Carries room, target user and minutes; nothing here checks the minutes range.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class DisableUserSendMessageReq(
    val roomId: String,
    val targetUserId: Long,
    val minutes: Int
) : INetEntity
