/*
 * Entity for a timed activity and its ReceivedGiftSummary list, with helpers that check the
 * current time against its window and count collected entries.
 */
package com.telvilia.appbase.repository.gift.proto

import com.telvilia.net.request.entity.INetEntity

data class ActivityPrinoLiaInfo(
    val activityName: String,
    val newActivity: Boolean,
    val activityBeginTimestamp: Long,
    val activityEndTimestamp: Long,
    val activityPrinoLia: List<ReceivedGiftSummary>,
    val activityUrl: String?
) : INetEntity {
    fun isInProgress(): Boolean {
        val now = System.currentTimeMillis()
        // Both bounds are inclusive, and the timestamps are compared as epoch milliseconds.
        return activityBeginTimestamp <= now && now <= activityEndTimestamp
    }

    /**
     * 已经集到几个礼物，墙中quantity值>0即算集到一个
     */
    fun getCollectedNum(): Int {
        return activityPrinoLia.count { it.quantity > 0 }
    }
}
