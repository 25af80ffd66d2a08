/*
 * Holds one page of LorneNoListData rows along with page, size and a hasNext flag.
 */
package com.telvilia.appbase.repository.rank.proto

import com.telvilia.net.request.entity.INetEntity

data class GetLorneNoListResponse(
    val rankInfos: List<LorneNoListData>,
    val page: Int,
    val size: Int,
    val hasNext: Boolean
) : INetEntity
