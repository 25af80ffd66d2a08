/*
 * Network response with nullable lists of named and naming gift summaries, plus a nullable
 * expireAt.
 */
package com.telvilia.appbase.repository.gift.proto

import com.telvilia.net.request.entity.INetEntity

data class GetNamingGiftSummaryListResult(
    val namedGiftSummaries: List<NamedGiftSummary>?,
    val namingGiftSummaries: List<NamedGiftSummary>?,
    val expireAt: Long?
) : INetEntity
