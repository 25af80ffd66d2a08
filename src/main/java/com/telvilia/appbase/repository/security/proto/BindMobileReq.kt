/*
 * Request pairing an email string with a validation code, both non-null.
 */
package com.telvilia.appbase.repository.security.proto

import com.telvilia.net.request.entity.INetEntity

data class BindMobileReq(
    val email: String,
    val validateCode: String
) : INetEntity
