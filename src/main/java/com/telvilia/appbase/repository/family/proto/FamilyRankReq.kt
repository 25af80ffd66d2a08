package com.telvilia.appbase.repository.family.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * 获取家族排行榜信息，包括用户自己所在家族是否上榜，排名
 */
data class FamilyRankReq(
    /**
     * 时间类型
     */
    val timeType: Int,

    /**
     * 是否获取上一期
     */
    val lastPeriod: Boolean,
) : INetEntity
