/*
 * Request body pairing a data id with a month key.
 */
package com.telvilia.appbase.repository.wallet.proto

import com.telvilia.net.request.entity.INetEntity

data class CoinWaterBillReq(
    val dataId: Long,
    val monthKey: String,
): INetEntity
