/*
 * Immutable network entity holding a seat's score, previous score and level.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class RoomSeatCalculator(
    val lastScore: Long,
    val level: Long,
    val score: Long,
) : INetEntity
