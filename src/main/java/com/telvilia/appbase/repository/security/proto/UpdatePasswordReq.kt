/*
 * Only the new password is required; mobile, originPassword and validateCode may each be null.
 */
package com.telvilia.appbase.repository.security.proto

import com.telvilia.net.request.entity.INetEntity

data class UpdatePasswordReq(
    val mobile: String?,
    val originPassword: String?,
    val password: String,
    val validateCode: String?
) : INetEntity
