/*
 * Requests bill totals for one month key and one type code.
 */
package com.telvilia.appbase.repository.wallet.proto

import com.telvilia.net.request.entity.INetEntity

data class GetBillTotalByMonthKeyReq(
    val monthKey: String,
    val type: Int,
) : INetEntity {
    /**
     * Type codes run from 1 to 6, but the plain Int field accepts any value.
     */
    companion object {
        const val TYPE_DIAMONDS = 1
        const val TYPE_GOLDS = 2
        const val TYPE_CRYSTALS = 3
        const val TYPE_RECHARGE = 4
        const val TYPE_GIVING = 5
        const val TYPE_RECEIVING = 6
    }
}
