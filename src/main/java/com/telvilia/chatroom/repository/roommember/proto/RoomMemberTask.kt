package com.telvilia.chatroom.repository.roommember.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * A room-member task: each completion is worth rewardContributeValue, up to taskCompletableCount
 * completions; the member counts describe the whole room.
 */
data class RoomMemberTask(
    val taskName: String?,
    val taskDescription: String?,
    val rewardContributeValue: Long,
    val taskCompletableCount: Int,
    val currentCompleteCount: Int,
    val completedMemberCount: Int,
    val inProgressMemberCount: Int,
    val unfinishedMemberCount: Int
) : INetEntity
