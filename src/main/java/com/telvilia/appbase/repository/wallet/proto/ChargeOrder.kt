/*
 * Carries one charge order received over the network, with its timestamps, price texts, status and
 * payment channel codes. Only the creation time and the two price texts are nullable.
 */
package com.telvilia.appbase.repository.wallet.proto

import com.telvilia.net.request.entity.INetEntity

import java.math.BigDecimal

data class ChargeOrder(
    val createTimestamp: Long?,
    val usdPriceText: String?,
    val localCurrencyPriceText: String?,
    val id: Long,
    val paymentChannel: Int,
    val rechargeTimestamp: Long,
    val refundTimestamp: Long,
    val status: Int,
    val thirdOrderId: String,
    val totalPrice: BigDecimal,
    val userId: Long,
) : INetEntity
