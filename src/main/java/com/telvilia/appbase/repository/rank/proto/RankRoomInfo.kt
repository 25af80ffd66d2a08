/*
 * Describes the room attached to a ranked entry; RankInfo reads roomFaceUrl and treats an empty
 * value as missing.
 */
package com.telvilia.appbase.repository.rank.proto

import com.telvilia.appbase.repository.medal.proto.SimpleMedal
import com.telvilia.net.request.entity.INetEntity

data class RankRoomInfo(
    val roomFaceUrl: String,
    val roomId: String,
    val roomName: String,
    val roomShortId: String,
    val usersCount: Long,
    val live: Boolean,
    val seatType: Int,
    val roomMedals: List<SimpleMedal>?,
) : INetEntity
