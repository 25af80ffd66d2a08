/*
 * Carries a convene type, price enum and target room id.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class SendRoomConveneReq(
    val type: Int,
    val priceEnum: Int,
    val roomId: String,
) : INetEntity
