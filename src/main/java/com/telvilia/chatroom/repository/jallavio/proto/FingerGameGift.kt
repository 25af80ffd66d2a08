/*
 * One gift listed in the finger-guessing config reply; its name and icon URL may be null.
 */
package com.telvilia.chatroom.repository.jallavio.proto

import com.telvilia.net.request.entity.INetEntity

data class FingerGameGift(
    val giftId: Long,
    val giftName: String?,
    val giftPrice: Int,
    val giftIconUrl: String?
) : INetEntity
