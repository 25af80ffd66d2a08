/*
 * Holds how many months back the bill list may be queried; the value is nullable.
 */
package com.telvilia.appbase.repository.wallet.proto

import com.telvilia.net.request.entity.INetEntity

data class GetBillListMaxMonthResult(
    val maxQueryBillListMonthAgo: Int?
) : INetEntity
