package com.telvilia.appbase.repository.family.proto

import com.telvilia.appbase.repository.rank.proto.RankInfo
import com.telvilia.net.request.entity.INetEntity

/**
 * 返回家族在排行榜中的信息
 */
data class FamilyInRankResult(
    /**
     * 家族本期排名信息
     */
    val userFamilyRankInfo: RankInfo?,
    /**
     * 距离下一名距离多少
     */
    val valueToNextRank: Long,
    /**
     * 当前用户是否在家族中
     */
    val isInFamily: Boolean,
) : INetEntity
