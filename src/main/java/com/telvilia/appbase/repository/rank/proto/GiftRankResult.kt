/*
 * Holds a list of gift ranks plus a separate user rank entry, which may be null.
 */
package com.telvilia.appbase.repository.rank.proto

import com.telvilia.net.request.entity.INetEntity

data class GiftRankResult(
    val ranks: List<RankInfo>,
    val userRankInfo: RankInfo?
) : INetEntity
