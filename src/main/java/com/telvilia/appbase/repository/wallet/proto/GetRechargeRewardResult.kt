/*
 * Network response carrying a recharge-reward activity URL and a reward type code.
 */
package com.telvilia.appbase.repository.wallet.proto

import com.telvilia.net.request.entity.INetEntity

data class GetRechargeRewardResult(
    val activityUrl: String,
    val rewardType: Int
) : INetEntity {
    /**
     * Codes for rewardType; 0 means no recharge reward applies.
     */
    companion object {
        const val REWARD_TYPE_NONE = 0
        const val REWARD_TYPE_FIRST_RECHARGE = 1
        const val REWARD_TYPE_CUMULATIVE_RECHARGE = 2
    }
}
