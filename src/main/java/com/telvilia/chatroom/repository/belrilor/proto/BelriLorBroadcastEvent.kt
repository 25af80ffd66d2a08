/*
 * Immutable gift broadcast event; giftName, nickName, rate and totalCoins default to empty or zero
 * when omitted.
 */
package com.telvilia.chatroom.repository.belrilor.proto

import com.telvilia.net.request.entity.INetEntity

data class BelriLorBroadcastEvent(
    val userId: Long,

    val faceImage: String?,

    val giftName: String = "",

    val nickName: String = "",

    val rate: Int = 0,

    val roomId: String?,

    val totalCoins: Int = 0,

    val seatType : Int
) : INetEntity
