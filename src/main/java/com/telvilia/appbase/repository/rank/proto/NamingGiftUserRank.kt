package com.telvilia.appbase.repository.rank.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * Display fields are nullable, so callers need fallbacks for missing names or avatars.
 */
data class NamingGiftUserRank(
    val userId: Long,
    val nickName: String?,
    val faceImage: String?,
    val countryCode: String?,
    val count: Long
) : INetEntity
