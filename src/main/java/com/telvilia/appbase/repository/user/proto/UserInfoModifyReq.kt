/*
 * Network entity carrying profile fields for a user modify request.
 */
package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * Each field defaults to null, so callers may set any subset.
 */
data class UserInfoModifyReq(
    var birthday: Long? = null,
    var countryCode: String? = null,
    var faceImage: String? = null,
    var gender: Int? = null,
    var nickName: String? = null,
    var signature: String? = null,
    var adCampaign: String? = null,
    var sourceChannel: String? = null
) : INetEntity
