/*
 * Wraps a single non-null Long count, currentGiftCount.
 */
package com.telvilia.appbase.repository.gift.proto

import com.telvilia.net.request.entity.INetEntity

data class GetMyNamingGiftCountByGiftCodeResult(
    val currentGiftCount: Long
) : INetEntity
