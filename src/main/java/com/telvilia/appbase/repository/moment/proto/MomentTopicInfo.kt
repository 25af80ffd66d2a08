/*
 * Describes one moment topic as a parcelable network entity whose status code gives its frozen and
 * unavailable states.
 */
package com.telvilia.appbase.repository.moment.proto

import android.os.Parcelable

import com.telvilia.net.request.entity.INetEntity

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class MomentTopicInfo(
    val id: Long,
    val name: String?,
    var hotValue: Long,
    val iconUrl: String?,
    val description: String?,
    var followCount: Long,
    var followed: Boolean,
    val momentCount: Long,
    val status: Int,
    val sameRegion: Boolean?,
    val weeklyTopic: Boolean
) : INetEntity, Parcelable {
    /**
     * This property is left out of the parcel, so a copy read back from a parcel has it null.
     */
    @IgnoredOnParcel
    var version: Long? = null
        private set

    val isFrozen: Boolean
        get() = status == 2

    val isUnavailable: Boolean
        get() = status == 0
}
