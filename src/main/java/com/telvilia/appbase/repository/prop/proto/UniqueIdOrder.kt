/*
 * Describes a unique id order with its level, coin price, buy and expiry times, and a numeric
 * status; the companion constants name the status and order type codes.
 */
package com.telvilia.appbase.repository.prop.proto

import com.telvilia.net.request.entity.INetEntity

data class UniqueIdOrder(
    val id: Long,
    val userId: Long,
    val orderType: Int,// 1:购买
    val uniqueId: String?,
    val uniqueIdLevel: Int,
    val payCoins: Long,
    val status: Int,// 1–审核中，2–通过，3–拒绝，9–取消交易
    val buyTime: Long,
    val expireAt: Long
) : INetEntity {
    /**
     * Status codes jump from 3 to 9, and only purchase has a named order type.
     */
    companion object {
        //1–审核中
        const val ORDER_STATE_REVIEWING = 1

        //2–通过
        const val ORDER_STATE_APPROVED = 2

        //3–拒绝
        const val ORDER_STATE_REFUSED = 3

        //9–取消交易
        const val ORDER_STATE_CANCEL = 9

        //购买
        const val ORDER_TYPE_PURCHASE = 1

    }
}
