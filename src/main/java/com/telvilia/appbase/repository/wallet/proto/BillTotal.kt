/*
 * Pairs an integer currency type code with a BigDecimal delta that may be null.
 */
package com.telvilia.appbase.repository.wallet.proto

import com.telvilia.net.request.entity.INetEntity

import java.math.BigDecimal

data class BillTotal(
    val currencyType: Int,
    val delta: BigDecimal?,
) : INetEntity
