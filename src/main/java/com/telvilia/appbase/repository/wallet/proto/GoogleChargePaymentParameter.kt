/*
 * Network entity wrapping the single token string of a Google charge payment.
 */
package com.telvilia.appbase.repository.wallet.proto

import com.telvilia.net.request.entity.INetEntity

data class GoogleChargePaymentParameter(
    val token: String
) : INetEntity
