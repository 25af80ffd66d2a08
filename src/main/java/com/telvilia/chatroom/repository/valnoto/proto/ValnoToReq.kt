package com.telvilia.chatroom.repository.valnoto.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * Creates a lucky bag in a room: [amount] coins split over [number] shares, with a greeting.
 */
data class ValnoToReq(
    val roomId: String,
    val type: Int,
    val amount: Long,
    val number: Int,
    val greeting: String
) : INetEntity
