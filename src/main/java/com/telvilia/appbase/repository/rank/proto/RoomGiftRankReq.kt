/*
 * Requests a room's gift ranking for one time window, with timeType set to one of the companion's
 * byte codes.
 */
package com.telvilia.appbase.repository.rank.proto

import com.telvilia.net.request.entity.INetEntity

data class RoomGiftRankReq(
    val roomId: String,
    val timeType: Byte,
) : INetEntity {
    companion object {
        const val TIME_TYPE_DAY: Byte = 2
        const val TIME_TYPE_HOUR: Byte = 1
        const val TIME_TYPE_MONTH: Byte = 4
        const val TIME_TYPE_WEEK: Byte = 3
    }
}
