/*
 * Network entity giving the fee prices for one mode and currency type.
 */
package com.telvilia.chatroom.repository.game.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * feePrices may be null, so readers must handle a missing list.
 */
data class ModeGameCurrencyFee(
    val modeType: Int,
    val currencyType: Int,
    val default: Boolean,
    val feePrices: List<FeePrice>?
) : INetEntity
