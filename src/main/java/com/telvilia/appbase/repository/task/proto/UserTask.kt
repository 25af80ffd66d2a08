/*
 * Carries one user task's texts, link, progress against taskDemand, completion state and rewards
 * as a network entity.
 */
package com.telvilia.appbase.repository.task.proto

import com.telvilia.appbase.repository.wallet.proto.RewardItemSimple
import com.telvilia.net.request.entity.INetEntity

data class UserTask(
    val completed: Boolean,
    var awarded: Boolean,
    val delta: Long,
    val deltaColour: String?,
    val description: String?,
    val goLink: String?,
    val id: Long,
    val name: String?,
    val progress: Int,
    val rewardUrl: String?,
    val taskDemand: Long,
    val isNewUser: Boolean?,
    val iconUrl: String?,
    val crystalLotteryReward: Boolean,
    val rewardItems: List<RewardItemSimple>?
) : INetEntity
