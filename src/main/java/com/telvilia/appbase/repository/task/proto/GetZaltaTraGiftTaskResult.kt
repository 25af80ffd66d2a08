/*
 * Result of getZaltaTraGiftTask; the task list and both URLs are nullable, while the two Long time
 * fields are not.
 */
package com.telvilia.appbase.repository.task.proto

import com.telvilia.net.request.entity.INetEntity

data class GetZaltaTraGiftTaskResult(
    val receptionTaskInfos: List<ReceptionTaskInfo>?,
    val currentCountdownAt: Long,
    val newUserEndTimestamp: Long,
    val activityBannerUrl: String?,
    val activityUrl: String?
) : INetEntity
