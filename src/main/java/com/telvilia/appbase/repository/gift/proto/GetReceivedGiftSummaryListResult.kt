/*
 * Response holding a reassignable, non-null list of ReceivedGiftSummary entries.
 */
package com.telvilia.appbase.repository.gift.proto

import com.telvilia.net.request.entity.INetEntity

data class GetReceivedGiftSummaryListResult(
    /**
     * 收礼物列表
     */
    var receivedGiftSummaryList: List<ReceivedGiftSummary>

) : INetEntity
