/*
 * Network request for unreported charge orders, keyed by a nullable id.
 */
package com.telvilia.appbase.repository.wallet.proto

import com.telvilia.net.request.entity.INetEntity

data class GetUnreportedChargeOrderReq(
    val id: Long?,
) : INetEntity {
    companion object
}
