/*
 * Network response with coin, crystal and fractional diamond balances, plus a flag forbidding
 * diamond-to-coin exchange.
 */
package com.telvilia.appbase.repository.wallet.proto

import com.telvilia.net.request.entity.INetEntity

data class GetUserAccountInfoResult(
    val coins: Long,
    val crystals: Long,
    val diamonds: Double,
    val forbidDiamondsExchangeCoins: Boolean
) : INetEntity
