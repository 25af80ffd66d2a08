/*
 * Result of getPrizeDrawDailyTask; unlike the other result types, both fields are declared
 * non-null.
 */
package com.telvilia.appbase.repository.task.proto

import com.telvilia.net.request.entity.INetEntity

data class GetPrizeDrawDailyTaskResult(
    val userNumberOfDraws: UserNumberOfDraws,
    val userPrizeDrawTasks: List<UserTask>,
) : INetEntity
