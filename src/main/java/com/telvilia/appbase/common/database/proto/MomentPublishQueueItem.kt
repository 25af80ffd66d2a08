/*
 * Room row for a queued moment publish, storing its request as JSON together with the owner and
 * creation time.
 */
package com.telvilia.appbase.common.database.proto

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.telvilia.net.request.entity.INetEntity

@Entity
data class MomentPublishQueueItem(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val accountId: Long,
    val payloadJson: String,
    val createdAt: Long
) : INetEntity
