/*
 * Room row for a past search string with its type and time.
 */
package com.telvilia.appbase.common.database.proto

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.telvilia.net.request.entity.INetEntity

@Entity
data class SearchRecord(
    @PrimaryKey val str: String,
    val type: Int,
    val timestamp: Long
) : INetEntity
