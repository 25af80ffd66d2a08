/*
 * One reception task's progress against its demand, countdown, completion flag and reward, carried
 * as a network entity.
 */
package com.telvilia.appbase.repository.task.proto

import com.telvilia.net.request.entity.INetEntity

data class ReceptionTaskInfo(
    val taskId: Long,
    val taskDescription: String?,
    val taskProgress: Long,
    val taskDemand: Long,
    val currentCountdownAt: Long,
    val completed: Boolean,
    val rewardIconUrl: String?,
    val rewardCount: Int
) : INetEntity
