/*
 * Carries one room convene option: its type, count, price, cooling expiry and how many convenes
 * have been used against the limit.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class RoomConveneInfo(
    /**
     * @see TYPE_FRD
     * @see TYPE_FAN
     * @see TYPE_FAM
     */
    val type: Int,
    val count: Int,
    val price: Int,
    val priceEnum: Int,
    val coolingExpireAt: Long,
    val currentConveneCount: Int,
    val conveneCountLimit: Int
) : INetEntity {
    /**
     * Codes for the type field: 1 is friend convene, 2 is fan convene and 3 is family convene.
     */
    companion object {
        /**
         * 好友召唤
         */
        const val TYPE_FRD = 1

        /**
         * 粉丝召唤
         */
        const val TYPE_FAN = 2

        /**
         * 家族召唤
         */
        const val TYPE_FAM = 3
    }
}
