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
) : INetEntity, Parcelable
