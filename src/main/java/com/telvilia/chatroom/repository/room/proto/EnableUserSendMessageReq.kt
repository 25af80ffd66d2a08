/*
 * Request entity that pairs a string room id with a numeric target user id.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class EnableUserSendMessageReq(
    val roomId: String,
    val targetUserId: Long
) : INetEntity
