/*
 * Deprecated response entity holding only the giftOrderSig string.
 */
package com.telvilia.appbase.repository.gift.proto

import com.telvilia.net.request.entity.INetEntity

@Deprecated("")
data class CreateGiftOrderResult(
    val giftOrderSig: String
) : INetEntity
