/*
 * Network entity holding a nullable list of currency bill items.
 */
package com.telvilia.appbase.repository.wallet.proto

import com.telvilia.net.request.entity.INetEntity

data class CoinWaterBillResult(val billItems: List<CurrencyWaterBillItem>?) : INetEntity
