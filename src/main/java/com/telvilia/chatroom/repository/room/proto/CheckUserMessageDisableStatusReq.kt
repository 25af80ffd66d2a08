package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * CheckUserMessageDisableStatusReq
 *
 * @property roomId room id
 * @property userId user id
 */
data class CheckUserMessageDisableStatusReq(
    val roomId: String, val userId: Long
) : INetEntity
