/*
 * Wraps the outcome of a check-in attempt and counts the claimed rewards in the returned list.
 */
package com.telvilia.appbase.repository.wallet.proto

import com.telvilia.net.request.entity.INetEntity

data class CheckInResult(
    val checkInSuccess: Boolean,
    val userCheckInRewards: List<UserCheckInReward>
) : INetEntity {

    // 其实也就是签到天数
    val checkedInDays: Int
        get() {
            var checkInDays = 0
            // Counts each entry with hasGot set, so an empty list gives 0.
            userCheckInRewards.forEach {
                if (it.hasGot) {
                    checkInDays++
                }
            }
            return checkInDays
        }
}
