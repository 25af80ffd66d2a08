/*
 * Request body that opens a finger-guessing game in a room, with a gift and a finger type.
 */
package com.telvilia.chatroom.repository.jallavio.proto

import com.telvilia.net.request.entity.INetEntity

data class CreateFingerGameReq(
    val fingerType: Int,
    val giftId: Long,
    val roomId: String
) : INetEntity
