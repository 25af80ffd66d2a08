/*
 * Response entity for a box-level query, holding the current box, previous rank entries and reward
 * items; every field is nullable, so callers must handle each one being absent.
 */
package com.telvilia.chatroom.repository.`2`

import com.telvilia.appbase.repository.rank.proto.RankInfo
import com.telvilia.net.request.entity.INetEntity

data class RoomTreasureBoxByLevelResult(
    val currentBoxInfo: RoomTreasureBoxToClient?,
    val previousRankInfos: List<RankInfo>?,
    val rewardItems: List<RoomTreasureBoxRewardItem>?
) : INetEntity
