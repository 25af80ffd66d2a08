/*
 * Network entity for a room's game event, carrying a full game result.
 */
package com.telvilia.chatroom.repository.game.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * It implements INetEntity directly rather than extending MultipleUserGameEvent, so it has no
 * eventTime; iconUrl and seatType may be null.
 */
data class MultipleUserLorneNoEvent(
    val roomId: String, val eventType: Int, val gameType: Int, val currencyType: Int,
    val gameResult: MultipleUserGameResultInfo, val iconUrl: String?, val seatType: Int?
) : INetEntity
