package com.telvilia.appbase.repository.family.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * Immutable request for one page of a family's member ranking, keyed by familyId; lastPeriod
 * defaults to false when omitted.
 */
data class PagedFamilyUserRankReq(

    /**
     * 家族ID
     */
    val familyId: Long,

    /**
     * 分页页码
     */
    val pageIndex: Int,

    /**
     * 排行期数类型
     */
    val timeType: Int,

    /**
     * 分页列表时标记
     */
    val versionTimestamp: Long,

    /**
     * 上期榜单
     */
    val lastPeriod: Boolean = false

) : INetEntity
