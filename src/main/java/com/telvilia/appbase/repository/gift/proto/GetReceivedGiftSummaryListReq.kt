/*
 * Request for one user's received gift summaries, with orderBy selecting the sort key.
 */
package com.telvilia.appbase.repository.gift.proto

import com.telvilia.net.request.entity.INetEntity

data class GetReceivedGiftSummaryListReq(
    val orderBy: Int,
    val userId: Long
) : INetEntity {

    /**
     * Constants for orderBy: 0 sorts by count, 1 by price.
     */
    companion object {
        const val ORDER_TYPE_COUNT = 0
        const val ORDER_TYPE_PRICE = 1
    }
}
