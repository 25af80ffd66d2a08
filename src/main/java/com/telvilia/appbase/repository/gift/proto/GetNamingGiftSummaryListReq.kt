/*
 * Request that carries only a user id, as a non-null Long.
 */
package com.telvilia.appbase.repository.gift.proto

import com.telvilia.net.request.entity.INetEntity

data class GetNamingGiftSummaryListReq(
    val userId: Long
) : INetEntity
