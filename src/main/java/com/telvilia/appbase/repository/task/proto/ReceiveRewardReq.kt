/*
 * Request payload for receiveReward, naming the task by its Long id.
 */
package com.telvilia.appbase.repository.task.proto

import com.telvilia.net.request.entity.INetEntity

data class ReceiveRewardReq(
    val taskId: Long,
) : INetEntity
