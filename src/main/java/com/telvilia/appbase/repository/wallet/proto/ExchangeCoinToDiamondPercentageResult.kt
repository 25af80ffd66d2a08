/*
 * Wraps the coin-to-diamond exchange percentage as a BigDecimal, so decimal places stay exact.
 */
package com.telvilia.appbase.repository.wallet.proto

import com.telvilia.net.request.entity.INetEntity

import java.math.BigDecimal

data class ExchangeCoinToDiamondPercentageResult(
    val exchangePercentage: BigDecimal,
) : INetEntity
