/*
 * Describes one received gift with its price, quantity, currency type and a bit mask of marks.
 */
package com.telvilia.appbase.repository.gift.proto

import com.telvilia.net.request.entity.INetEntity

data class ReceivedGiftSummary(
        val giftCode: String,
        val giftCurrencyType: Int,
        val giftIconUrl: String,
        val iconUrl: String,
        val giftId: Long,
        val giftName: String,
        val giftPrice: Long,
        val quantity: Long,
        val giftMarkType: Int,
) : INetEntity {
    companion object {
        const val NEW_MARK: Int = 16
        const val GIFT_TYPE_NORMAL: Int = 0
        const val GIFT_TYPE_PRECIOUS: Int = 2

        const val CURRENCY_TYPE_CRYSTAL = 0
        const val CURRENCY_TYPE_GOLD = 1
    }

    val isNewMark: Boolean get() = matchMark(NEW_MARK)

    private fun matchMark(mark: Int): Boolean {
        // A mark matches only when all of its bits are set, so giftMarkType 17 makes isNewMark
        // true and 15 makes it false.
        return (giftMarkType and mark) == mark
    }

}
