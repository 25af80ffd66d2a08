/*
 * Room row holding one unsent moment post per account, with images, topic and mentions stored as
 * JSON text.
 */
package com.telvilia.appbase.common.database.proto

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.telvilia.net.request.entity.INetEntity

/**
 * Because accountId is the primary key, an account can have at most one draft row.
 */
@Entity
data class MomentPostDraft(
    @PrimaryKey val accountId: Long,
    val content: String?,
    val imagesJson: String,
    val visibleRange: Int,
    val topicJson: String?,
    val mentionsJson: String? = null,
    val updatedAt: Long
) : INetEntity
