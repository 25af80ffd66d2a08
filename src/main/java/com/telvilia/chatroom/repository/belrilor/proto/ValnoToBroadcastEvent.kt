package com.telvilia.chatroom.repository.belrilor.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * Lucky bag broadcast payload: who opened the bag, the amount won and the room it happened in;
 * seatType is the room's seat type that a tap on the banner carries along.
 */
data class ValnoToBroadcastEvent(
    val userId: Long,

    val faceImage: String?,

    val nickName: String = "",

    val amount: Long = 0,

    val roomId: String?,

    val seatType: Int
) : INetEntity
