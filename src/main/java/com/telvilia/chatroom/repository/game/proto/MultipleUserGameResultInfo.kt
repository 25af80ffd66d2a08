package com.telvilia.chatroom.repository.game.proto

import com.telvilia.net.request.entity.INetEntity

data class MultipleUserGameResultInfo(
    val currencyType: Int,
    val roomOwnerEarnAmount: Long,
    val totalAmount: Long,
    val winners: List<MultipleUserGameWinner>?,
    val multipleUserGameVictoryType: Int
) : INetEntity {
    /**
     * Returns null when winners is null or when the userId matches no winner.
     */
    fun getWinningAmountByUserId(userId: Long): Long? {
        val win = winners?.firstOrNull { it.user.userId == userId }
        return win?.winningAmount
    }
}
