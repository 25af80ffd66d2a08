/*
 * Parcelable network entity holding four mic skin URLs, closed and opening, under jaltaRex and
 * commonSeat names, plus an animation type.
 */
package com.telvilia.appbase.repository.prop.proto

import android.os.Parcelable

import com.telvilia.net.request.entity.INetEntity

import kotlinx.parcelize.Parcelize

@Parcelize
data class MicSkin(
    val jaltaRexClosedMicSkinUrl: String?,
    val commonSeatClosedMicSkinUrl: String?,
    val jaltaRexOpeningMicSkinUrl: String?,
    val commonSeatOpeningMicSkinUrl: String?,
    val micSkinAnimationType: Int?
) : INetEntity, Parcelable
