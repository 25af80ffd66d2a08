/*
 * Immutable request parameters for fetching one page of a family ranking.
 */
package com.telvilia.appbase.repository.family.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * Every field must be passed; unlike PagedFamilyUserRankReq, lastPeriod has no default.
 */
data class PagedFamilyRankReq(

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
    val lastPeriod: Boolean

) : INetEntity
