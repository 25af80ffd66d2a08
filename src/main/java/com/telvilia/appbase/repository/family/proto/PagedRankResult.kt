/*
 * Wraps a versioned page of RankInfo entries as the ranking response; its paging shape comes from
 * VersionPageResult.
 */
package com.telvilia.appbase.repository.family.proto

import com.telvilia.appbase.repository.common.VersionPageResult
import com.telvilia.appbase.repository.rank.proto.RankInfo
import com.telvilia.net.request.entity.INetEntity

data class PagedRankResult(

    /**
     * 排行信息集合
     */
    val ranks: VersionPageResult<RankInfo>
) : INetEntity
