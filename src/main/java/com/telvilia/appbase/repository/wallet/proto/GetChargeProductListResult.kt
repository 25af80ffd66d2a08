/*
 * Holds the charge product list, which is declared non-null, unlike the bill totals list.
 */
package com.telvilia.appbase.repository.wallet.proto

import com.telvilia.net.request.entity.INetEntity

data class GetChargeProductListResult(
    val chargeProducts: List<ChargeProduct>,
) : INetEntity
