package com.telvilia.appbase.repository.moment.proto

import android.os.Parcelable

import com.telvilia.net.request.entity.INetEntity

import kotlinx.parcelize.Parcelize

/**
 * Parcelable so a mention list can travel in an Intent or Bundle as well as in requests.
 */
@Parcelize
data class MentionedUser(
    val userId: Long,
    val startIndex: Int,
    val endIndex: Int
) : INetEntity, Parcelable {
    /**
     * The mention's characters as an inclusive range in a text of [length] characters, or null when
     * the indexes do not fit that text.
     */
    fun safeIndexRange(length: Int): IntRange? =
        if (startIndex in 0..endIndex && endIndex < length) startIndex..endIndex else null
}
