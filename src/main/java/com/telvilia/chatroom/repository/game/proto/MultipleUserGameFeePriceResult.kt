/*
 * Network entity holding multi-user game fee data; either list may be null, and feePrices is
 * deprecated.
 */
package com.telvilia.chatroom.repository.game.proto

import com.telvilia.net.request.entity.INetEntity

data class MultipleUserGameFeePriceResult(
    @Deprecated("")
    val feePrices: List<FeePrice>?,
    val gameCurrencyFees: List<GameCurrencyFee>?
) : INetEntity
