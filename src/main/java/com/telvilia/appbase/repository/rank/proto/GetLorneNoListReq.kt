/*
 * Carries the page number and page size for one paged list request.
 */
package com.telvilia.appbase.repository.rank.proto

import com.telvilia.net.request.entity.INetEntity

data class GetLorneNoListReq(
    val page: Int,
    val size: Int
) : INetEntity
