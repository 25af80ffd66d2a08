/*
 * Fee options for one currency type, with a default flag and a nullable FeePrice list.
 */
package com.telvilia.chatroom.repository.game.proto

import com.telvilia.net.request.entity.INetEntity

data class GameCurrencyFee(
    val currencyType: Int,
    val default: Boolean,
    val feePrices: List<FeePrice>?
) : INetEntity
