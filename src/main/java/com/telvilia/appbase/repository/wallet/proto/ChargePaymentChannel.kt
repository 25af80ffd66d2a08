/*
 * Ties a product to a payment channel with a Long price, and only thirdProductId is nullable.
 */
package com.telvilia.appbase.repository.wallet.proto

import com.telvilia.net.request.entity.INetEntity

data class ChargePaymentChannel(
    val id: Long,
    val paymentChannel: Int,
    val price: Long,
    val productId: Long,
    val supportAppChannel: Int,
    val thirdProductId: String?,
) : INetEntity
