/*
 * Network entity holding one multi-user game room match result.
 */
package com.telvilia.chatroom.repository.game.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * Only noticeMatchTimestamp may be null; the other fields are non-null primitives.
 */
data class MatchMultipleUserGameRoomResult(
    val noticeMatchTimestamp: List<Long>?,
    val enableTimeStamp: Long,
    val runAwayFrequency: Int,
    val timeType: Byte
) : INetEntity
