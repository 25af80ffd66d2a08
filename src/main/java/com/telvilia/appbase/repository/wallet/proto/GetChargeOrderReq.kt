/*
 * Requests a single charge order by its numeric identifier.
 */
package com.telvilia.appbase.repository.wallet.proto

import com.telvilia.net.request.entity.INetEntity

data class GetChargeOrderReq(
    val chargeOrderId: Long,
) : INetEntity
