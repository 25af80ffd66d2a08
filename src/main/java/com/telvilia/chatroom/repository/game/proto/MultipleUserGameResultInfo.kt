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
     * Returns null only when winners is null; with a non-null list, a userId that matches no
     * winner makes first throw NoSuchElementException.
     */
    fun getWinningAmountByUserId(userId: Long): Long? {
        val win = winners?.first { it.user.userId == userId }
        return win?.winningAmount
    }
}
