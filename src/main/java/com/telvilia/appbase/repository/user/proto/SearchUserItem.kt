/*
 * Holds one user entry as listed in SearchUserByShortIdResult.
 */
package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * Only roomShortId, shortId and both country codes are nullable; all other fields are required.
 */
data class SearchUserItem(
    val chargeLevel: Int,
    val faceImage: String,
    val gender: Int,
    val id: Long,
    val level: Int,
    val nickName: String,
    val roomId: String,
    val roomShortId: String?,
    val shortId: String?,
    val countryRegionCode: String?,
    val countryCode: String?
) : INetEntity
