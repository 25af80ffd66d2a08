/*
 * Holds a single gift order signature as a network entity and is marked deprecated.
 */
package com.telvilia.appbase.repository.gift.proto

import com.telvilia.net.request.entity.INetEntity

@Deprecated("")
data class SendGiftReq(
    val giftOrderSig: String
) : INetEntity
