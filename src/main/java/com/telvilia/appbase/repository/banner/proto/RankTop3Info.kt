/*
 * Holds three nullable nested lists of RankTop3 entries, one list for each rank field.
 */
package com.telvilia.appbase.repository.banner.proto

import com.telvilia.net.request.entity.INetEntity

data class RankTop3Info(
    val cpRankTop3S: List<List<RankTop3>>?,
    val familyRankTop3S: List<List<RankTop3>>?,
    val rankTop3S: List<List<RankTop3>>?,
) : INetEntity
