/*
 * Request body carrying a mobile number, password and SMS code, all non-null strings.
 */
package com.telvilia.appbase.repository.security.proto

import com.telvilia.net.request.entity.INetEntity

data class BindMobileAuthReq(
    val mobile: String,
    val password: String,
    val smsCode: String
) : INetEntity
