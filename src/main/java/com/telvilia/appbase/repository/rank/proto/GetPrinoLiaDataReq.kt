/*
 * Paged request with page and size, plus a checkTimestamp that may be null.
 */
package com.telvilia.appbase.repository.rank.proto

import com.telvilia.net.request.entity.INetEntity

data class GetPrinoLiaDataReq(
    val page: Int,
    val checkTimestamp: Long?,
    val size: Int
) : INetEntity
