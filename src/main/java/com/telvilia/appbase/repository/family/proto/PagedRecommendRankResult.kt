/*
 * Response wrapping a versioned page of RecommendFamilyRankInfo entries for the recommended list.
 */
package com.telvilia.appbase.repository.family.proto

import com.telvilia.appbase.repository.common.VersionPageResult
import com.telvilia.net.request.entity.INetEntity

data class PagedRecommendRankResult(

    /**
     * 排行信息集合
     */
    val ranks: VersionPageResult<RecommendFamilyRankInfo>
) : INetEntity
