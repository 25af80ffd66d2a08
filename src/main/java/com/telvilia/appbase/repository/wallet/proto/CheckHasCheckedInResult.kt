/*
 * Holds a check-in status response and works out which reward entry belongs to today from the
 * hasGot flags in its reward list.
 */
package com.telvilia.appbase.repository.wallet.proto

import com.telvilia.net.request.entity.INetEntity

data class CheckHasCheckedInResult(
    val hasCheckedIn: Boolean,
    val userCheckInRewards: List<UserCheckInReward>,
    /**
     * 新用户奖励是否可领
     */
    val hasNewUserReward: Boolean,
    /**
     * 新用户奖励
     */
    val userNewUserRewards: List<RewardItemSimple>?,
    val receptionRoomId: String?,
    val newUser: Boolean,
) : INetEntity {

    val lastCheckInDayIndex: Int
        get() {
            var index = -1
            // Scans from the end for the last claimed reward, giving -1 when nothing is claimed.
            for (i in userCheckInRewards.size - 1 downTo 0) {
                if (userCheckInRewards[i].hasGot) {
                    index = i
                    break
                }
            }
            return index
        }

    val todayCheckInReward: UserCheckInReward
        get() {
            val lastCheckInDayIndex = lastCheckInDayIndex
            // If the user has not checked in today, today is the entry after the last claimed one;
            // for example, last claimed 2 gives 3.
            val currentDayIndex = if (hasCheckedIn) {
                lastCheckInDayIndex
            } else {
                lastCheckInDayIndex + 1
            }
            // Capped at the final entry, so a fully claimed list reuses its last reward.
            return userCheckInRewards[currentDayIndex.coerceAtMost(userCheckInRewards.size - 1)]
        }
}
