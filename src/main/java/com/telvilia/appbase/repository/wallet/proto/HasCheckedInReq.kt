package com.telvilia.appbase.repository.wallet.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * Asks whether today's check-in is done; [needFetch] forces a fresh answer, [fruitVariant] is the
 * A/B flag of the fruit game variant.
 */
data class HasCheckedInReq(
    val needFetch: Boolean,
    val checkInType: Int,
    val fruitVariant: Boolean
) : INetEntity
