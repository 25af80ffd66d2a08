/*
 * Request body for sending a gift; sendType and reduceType take the companion's integer codes.
 */
package com.telvilia.appbase.repository.gift.proto

import com.telvilia.net.request.entity.INetEntity

data class CreateGiftOrderReq(
    val giftId: Long,
    val quantity: Long,
    val targetUserIds: List<Long>?,
    val sendType: Int,
    val roomId: String?,
    val reduceType: Int,
    val outRoom: Boolean
) : INetEntity {
    companion object {
        /**
         * Each group uses the values 1 to 3, so the two groups overlap numerically; pass each
         * value only to its matching field.
         */
        const val SEND_TYPE_MULTI = 1
        const val SEND_TYPE_ALL_MIC = 2
        const val SEND_TYPE_ALL_ONLINE = 3

        const val REDUCE_TYPE_CURRENCY = 1
        const val REDUCE_TYPE_BAG = 2
        const val REDUCE_TYPE_GAME = 3
    }
}
