package com.telvilia.appbase.repository.wallet.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * Wraps a Huawei in-app purchase token for sending to the server.
 */
data class HuaweiChargePaymentParameter(
    val token: String
) : INetEntity
