/*
 * Wraps a non-null, mutable list of NamingGiftUserRank entries as a network entity.
 */
package com.telvilia.appbase.repository.rank.proto

import com.telvilia.net.request.entity.INetEntity

data class GetNamingGiftUserRankResult(
    val namingGiftUserRanks: MutableList<NamingGiftUserRank>
) : INetEntity
