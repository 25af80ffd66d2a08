/*
 * Network entity for a profile modify response, with a nullable user record and a nullable
 * sensitive word.
 */
package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity

data class UserInfoModifyResult(
    var userInfo: UserDto?,
    var sensitiveWord: String?,
    val coolingHours: Int,
    val countryAllowModifyDays: Int,
    val allowUseInviteId: Boolean
) : INetEntity
