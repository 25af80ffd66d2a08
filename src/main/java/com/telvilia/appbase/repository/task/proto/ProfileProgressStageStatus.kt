/*
 * One stage in a getProfileProgressTaskStatus reply, pairing the completed and awarded flags with
 * a Long threshold, a task id and an optional reward list.
 */
package com.telvilia.appbase.repository.task.proto

import com.telvilia.appbase.repository.wallet.proto.RewardItemSimple
import com.telvilia.net.request.entity.INetEntity

data class ProfileProgressStageStatus(
    val awarded: Boolean,
    val completed: Boolean,
    /**
     * Reward items of this stage
     */
    val rewardItems: List<RewardItemSimple>?,
    val taskId: Long,
    val threshold: Long,
) : INetEntity
