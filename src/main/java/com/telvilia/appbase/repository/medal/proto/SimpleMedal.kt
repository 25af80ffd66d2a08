/*
 * Carries a medal's ids, sort order, business type and URLs; @Parcelize generates the Parcelable
 * code so instances can travel in a Bundle.
 */
package com.telvilia.appbase.repository.medal.proto

import android.os.Parcelable

import com.telvilia.net.request.entity.INetEntity

import kotlinx.parcelize.Parcelize

@Parcelize
data class SimpleMedal(
    val iconUrl: String?,
    val medalId: Long,
    val sort: Int,
    val userOwnMedalItemId: Long,
    val bizType: Int,
    val medalUrl: String?,
) : INetEntity, Parcelable
