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
) : INetEntity {
    /** The ranked user's id under the name the rank screens read. */
    val uid: Long get() = userId

    /** The ranked user's id as text, as the rank rows hand it to the profile dialog. */
    val userIdStr: String? get() = userId.toString()
}
