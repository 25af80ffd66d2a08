/*
 * Immutable network entity describing one treasure-box reward; only displayTitle may be null.
 */
package com.telvilia.chatroom.repository.`2`

import com.telvilia.net.request.entity.INetEntity

data class RoomTreasureBoxRewardItem(
    val count: Long,
    val displayTitle: String?,
    val expireIn: Long,
    val iconUrl: String,
    val id: Long,
    val price: Long,
    val rewardBizId: Long,
    val type: Int,
) : INetEntity
