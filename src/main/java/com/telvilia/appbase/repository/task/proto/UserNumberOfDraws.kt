/*
 * Holds a user's draw counts and derives yes/no checks from them; ifCompleteDrawAndTask combines
 * the other two.
 */
package com.telvilia.appbase.repository.task.proto

import com.telvilia.net.request.entity.INetEntity

data class UserNumberOfDraws(
    val numberOfDrawsUsed: Int,
    val numberOfRemainingDraws: Int,
    val totalNumberOfDraws: Int
) : INetEntity {

    /**
     * True only when used plus remaining equals the total, e.g. 2 + 1 == 3.
     */
    fun hasCompleteTask(): Boolean =
        (numberOfDrawsUsed.plus(numberOfRemainingDraws)) == totalNumberOfDraws

    fun hasLotteryChance(): Boolean =
        numberOfRemainingDraws > 0

    fun ifCompleteDrawAndTask(): Boolean =
        !hasLotteryChance() && hasCompleteTask()
}
