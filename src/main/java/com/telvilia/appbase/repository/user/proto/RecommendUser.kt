/*
 * Holds one recommended user as a network entity. Only id is required; every other field defaults
 * to null, zero or false when it is absent.
 */
package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity

data class RecommendUser(
    val id: Long,
    val countryCode: String? = null,
    val iconType: Int = 0,
    val gender: Int = 0,
    val faceImage: String? = null,
    val nickName: String? = null,
    val shortId: String? = null,
    val friends: Boolean = false
) : INetEntity {
    /**
     * Three integer type codes that can be reached without an instance. No field in this class
     * refers to them.
     */
    companion object {
        const val TYPE_RECOMMEND = 1
        const val TYPE_ONLINE = 2
        const val TYPE_GENDER = 3
    }
}
