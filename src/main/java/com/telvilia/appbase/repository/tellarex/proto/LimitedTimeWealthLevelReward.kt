/*
 * Reward payload with a nullable item list, a nullable link and a required Int level.
 */
package com.telvilia.appbase.repository.tellarex.proto

import com.telvilia.appbase.repository.wallet.proto.RewardItemSimple
import com.telvilia.net.request.entity.INetEntity

data class LimitedTimeWealthLevelReward(
    /**
     * 经验等级掉落实物奖励列表
     */
    val rewardItemList: List<RewardItemSimple>?,
    val linkUrl: String?,
    /**
     * 本次掉落的财富等级值
     */
    val userLevel: Int
) : INetEntity
