/*
 * Network entity for one currency bill entry. It has a nullable balance and date, a signed
 * BigDecimal delta, text fields for display, and numeric codes for the currency and the layout.
 */
package com.telvilia.appbase.repository.wallet.proto

import com.telvilia.net.request.entity.INetEntity

import app.util2.AppUtils

import java.math.BigDecimal
import java.util.Date

data class CurrencyWaterBillItem(
    val accountAmount: Long?,
    val chargeOrderId: Long,
    val createDate: Date?,
    val delta: BigDecimal,
    val id: Long,
    val monthKey: String,
    val title: String,
    val content: String,
    val iconUrl: String,
    val showType: Int,
    val currencyType: Short
) : INetEntity {
    /**
     * Numeric codes for currency kinds, bill categories and display layouts.
     */
    companion object {
        const val CURRENCY_TYPE_CRYSTAL = 0
        const val CURRENCY_TYPE_COIN = 1
        const val CURRENCY_TYPE_DIAMOND = 2

        const val TYPE_DIAMONDS = 1
        const val TYPE_COINS = 2
        const val TYPE_CRYSTALS = 3
        const val TYPE_RECHARGE = 4
        const val TYPE_GIVING = 5
        const val TYPE_RECEIVING = 6

        const val SHOW_TYPE_TEXT: Short = 1
        const val SHOW_TYPE_USER_INFO: Short = 2
        const val SHOW_TYPE_TITLE_EXTRA_INFO: Short = 3
    }

    /**
     * Recomputed on every access by passing delta to AppUtils.formatSignedNumber with true, so
     * nothing is cached.
     */
    val deltaDisplayText: String get() {
        return AppUtils.formatSignedNumber(delta, true)
    }
}
