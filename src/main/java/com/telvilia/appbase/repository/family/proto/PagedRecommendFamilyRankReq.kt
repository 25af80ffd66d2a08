/*
 * Request carrying only the page index for recommended family rankings.
 */
package com.telvilia.appbase.repository.family.proto

import com.telvilia.net.request.entity.INetEntity

data class PagedRecommendFamilyRankReq(

    /**
     * 分页页码
     */
    val pageIndex: Int

) : INetEntity
