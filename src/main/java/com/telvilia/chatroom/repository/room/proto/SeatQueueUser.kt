/*
 * Describes one user in a seat queue: identity, display strings, levels and medals.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.appbase.repository.medal.proto.SimpleMedal
import com.telvilia.net.request.entity.INetEntity

/**
 * Text fields may be null but gender and both levels are plain Ints, and userActiveMedals defaults
 * to null when omitted.
 */
data class SeatQueueUser(
    val userId: Long,
    val faceImage: String?,
    val nickName: String?,
    val shortId: String?,
    val gender: Int,
    val roomMemberMedalIconUrl: String?,
    val level: Int,
    val wealthLevel: Int,
    val userActiveMedals: List<SimpleMedal>? = null
) : INetEntity
