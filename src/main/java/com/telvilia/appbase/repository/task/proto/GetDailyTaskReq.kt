/*
 * Request payload for getDailyTask, carrying a single integer type field.
 */
package com.telvilia.appbase.repository.task.proto

import com.telvilia.net.request.entity.INetEntity

data class GetDailyTaskReq(
    val type: Int
) : INetEntity
