/*
 * Carries a charge request for one order and user, with an optional payment parameter for each
 * store channel.
 */
package com.telvilia.appbase.repository.wallet.proto

import com.telvilia.net.request.entity.INetEntity

data class DoChargeReq(
    val appChannel: Int = 1,
    val googleParameter: GoogleChargePaymentParameter?,
    val huaweiParameter: HuaweiChargePaymentParameter?,
    val orderId: Long,
    val paymentChannel: Int,
    val userId: Long,
) : INetEntity
