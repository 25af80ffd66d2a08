package com.telvilia.appbase.repository.wallet.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * The extra title of a bill row of show type 3, parsed with Gson from the row's JSON content:
 * the currency whose icon is shown (same codes as CurrencyWaterBillItem.currencyType) and the text.
 */
data class TitleExtraInfo(
    val iconType: Short = 0,
    val extraTitle: String? = null,
): INetEntity
