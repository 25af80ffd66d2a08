/*
 * Response entity summarising one received gift: count, optional icon, name and media URL.
 */
package com.telvilia.appbase.repository.gift.proto

import com.telvilia.net.request.entity.INetEntity

data class CoupleReceivedGiftSummary(
    val count: Long,
    val giftIconUrl: String?,
    val name: String?,
    val animationType: Int,
    val mediaUrl: String?,
) : INetEntity
