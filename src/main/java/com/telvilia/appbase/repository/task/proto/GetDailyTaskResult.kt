/*
 * Result of getDailyTask; userTasks may be null, so callers must handle that.
 */
package com.telvilia.appbase.repository.task.proto

import com.telvilia.net.request.entity.INetEntity

data class GetDailyTaskResult(
    val userTasks: List<UserTask>?,
    val newUserEndTimestamp: Long
) : INetEntity
