/*
 * Network response holding a nullable list of unreported third-party charge orders.
 */
package com.telvilia.appbase.repository.wallet.proto

import com.telvilia.net.request.entity.INetEntity

data class GetUnreportedChargeOrderResult(
    val userChargeThirdOrders: List<UserChargeThirdOrder>?,
) : INetEntity
