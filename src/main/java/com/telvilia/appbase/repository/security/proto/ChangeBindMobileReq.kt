/*
 * Request carrying the new mobile and a validation code; userId is the only nullable field.
 */
package com.telvilia.appbase.repository.security.proto

import com.telvilia.net.request.entity.INetEntity

data class ChangeBindMobileReq(
    val newMobile: String,
    val userId: Long?,
    val validateCode: String
) : INetEntity
