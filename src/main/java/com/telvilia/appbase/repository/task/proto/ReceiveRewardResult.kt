/*
 * Result of receiveReward, reduced to a single success flag.
 */
package com.telvilia.appbase.repository.task.proto

import com.telvilia.net.request.entity.INetEntity

data class ReceiveRewardResult(
    val success: Boolean,
) : INetEntity
