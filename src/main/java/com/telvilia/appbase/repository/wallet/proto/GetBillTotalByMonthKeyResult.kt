/*
 * Holds the bill totals for the month; the list may be null, not only empty.
 */
package com.telvilia.appbase.repository.wallet.proto

import com.telvilia.net.request.entity.INetEntity

data class GetBillTotalByMonthKeyResult(
    val billTotals: List<BillTotal>?,
) : INetEntity
