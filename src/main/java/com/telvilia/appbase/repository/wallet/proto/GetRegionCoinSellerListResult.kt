/*
 * Network response with a regional coin seller list, null when absent, plus a more-than-three
 * flag.
 */
package com.telvilia.appbase.repository.wallet.proto

import com.telvilia.net.request.entity.INetEntity

data class GetRegionCoinSellerListResult(
    val coinAgentInfos: List<CoinSellerInfo>? = null,
    val hasMoreThanThreeUndertakeCoinAgents: Boolean
) : INetEntity
