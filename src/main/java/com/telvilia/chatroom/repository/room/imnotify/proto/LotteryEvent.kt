/*
 * Carries one lottery win for a room as a network entity; prizeAmount derives the count to show
 * from the prize type.
 */
package com.telvilia.chatroom.repository.room.imnotify.proto

import com.telvilia.net.request.entity.INetEntity

data class LotteryEvent(
    val userId: Long,
    val userName: String?,
    val userFace: String?,
    val userLevel: Int,
    val userWealthLevel: Int,
    val roomId: String?,
    val lotteryIconUrl: String?,
    val lotteryType: Int,
    val prizeType: Int,
    val prizeIconUrl: String?,
    val price: Long
) : INetEntity {
    /**
     * Prize type 1 reports price as the amount, so price 500 gives 500; any other type counts as a
     * single prize.
     */
    val prizeAmount: Long get() = if (prizeType == 1) price else 1
}
