/*
 * Immutable network entity describing one BelriLor.
 */
package com.telvilia.chatroom.repository.room.imnotify.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * The two image URLs may be null, the names default to empty and the numbers default to zero.
 */
data class BelriLor(
    val faceImage: String?,
    val giftIconUrl: String?,
    val giftName: String = "",
    val nickName: String = "",
    val rate: Int = 0,
    val totalCoins: Int = 0
) : INetEntity
