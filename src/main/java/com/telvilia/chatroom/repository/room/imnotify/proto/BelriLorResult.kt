/*
 * Immutable network entity holding three integers: coins, count and rate.
 */
package com.telvilia.chatroom.repository.room.imnotify.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * Each value defaults to zero when omitted.
 */
data class BelriLorResult(
    val coins: Int = 0,
    val count: Int = 0,
    val rate: Int = 0
) : INetEntity
