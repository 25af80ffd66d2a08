/*
 * Network entity for one user's entry in a received-gift ranking, with profile fields, levels,
 * rank number and gift count.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.appbase.repository.medal.proto.SimpleMedal
import com.telvilia.net.request.entity.INetEntity

data class ReceptionGiftRankInfo(
    val userId: Long,
    val faceImage: String?,
    val nickName: String?,
    val gender: Int,
    val level: Int,
    val wealthLevel: Int,
    val activeMedals: List<SimpleMedal> = listOf(),
    val rankNumber: Int,
    val receiveGiftCount: Int
) : INetEntity
