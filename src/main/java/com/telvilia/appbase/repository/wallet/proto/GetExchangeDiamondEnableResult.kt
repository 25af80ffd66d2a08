/*
 * Network response saying whether salary settlement limits diamond exchange, with a related time
 * value.
 */
package com.telvilia.appbase.repository.wallet.proto

import com.telvilia.net.request.entity.INetEntity

data class GetExchangeDiamondEnableResult(
    val salarySettleLimitExchange: Boolean,
    var salarySettleLimitTime: Long
) : INetEntity
