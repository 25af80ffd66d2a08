/*
 * Returns the requested charge order, which may be null.
 */
package com.telvilia.appbase.repository.wallet.proto

import com.telvilia.net.request.entity.INetEntity

data class GetChargeOrderResult(
    val chargeOrder: ChargeOrder?,
) : INetEntity
