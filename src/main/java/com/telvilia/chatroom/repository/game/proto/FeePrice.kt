/*
 * One price entry: a Long amount, an enum code and a default flag.
 */
package com.telvilia.chatroom.repository.game.proto

import com.telvilia.net.request.entity.INetEntity

data class FeePrice(
    val price: Long,
    val priceEnum: Int,
    val default: Boolean
) : INetEntity
