/*
 * Holds one room calculator snapshot as a network entity: supporter and charm totals, two team
 * sums and the leading users.
 */
package com.telvilia.chatroom.repository.`fun`.proto.calculator

import com.telvilia.chatroom.repository.room.proto.RoomCalculator
import com.telvilia.net.request.entity.INetEntity

/**
 * The two lists are nullable but have no default, so every caller must pass them.
 */
data class RoomCalculatorSummary(
    val roomCalculator: RoomCalculator? = null,
    val supporterSum: Long,
    val supporterCount: Long,
    val charmSum: Long,
    val topCharmUser: RoomCalculatorUser? = null,
    val topSupporter: RoomCalculatorUser? = null,
    val team1Sum: Long,
    val team2Sum: Long,
    val teamTop3Supporter: List<RoomCalculatorUser>?,
    val allCharmUser: List<RoomCalculatorUser>?
) : INetEntity
