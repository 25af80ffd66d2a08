/*
 * Reward prices and reward items keyed by Int; both nullable, so callers must handle either being
 * absent.
 */
package com.telvilia.appbase.repository.family.proto

import com.telvilia.net.request.entity.INetEntity

data class FamilyDailyActivityPointResult(
    val rewardItemPrices: List<Int>?,
    val rewardItems: Map<Int, List<FamilyCreditRewardItem>>?
) : INetEntity
