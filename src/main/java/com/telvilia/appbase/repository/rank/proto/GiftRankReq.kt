/*
 * Gift ranking request that picks a target, a time window and a lastPeriod flag, using the
 * companion's byte codes.
 */
package com.telvilia.appbase.repository.rank.proto

import com.telvilia.net.request.entity.INetEntity

data class GiftRankReq(
    val targetType: Byte, // 1-送礼 2-收礼 3- 房间送礼
    val timeType: Byte,
    val lastPeriod: Boolean
) : INetEntity {
    companion object {
        const val TIME_TYPE_HOUR: Byte = 1 // 小时
        const val TIME_TYPE_DAY: Byte = 2 // 天
        const val TIME_TYPE_WEEK: Byte = 3 // 周
        const val TIME_TYPE_MONTH: Byte = 4 // 月

        /**
         * Byte codes for targetType, numbered as in the note beside that field.
         */
        const val TARGET_TYPE_GIFT_SEND: Byte = 1
        const val TARGET_TYPE_GIFT_RECEIVED: Byte = 2
        const val TARGET_TYPE_ROOM_SEND: Byte = 3
    }
}
