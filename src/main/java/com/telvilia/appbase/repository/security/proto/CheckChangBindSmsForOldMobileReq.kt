/*
 * Request whose smsCode is required while both email and mobile are nullable.
 */
package com.telvilia.appbase.repository.security.proto

import com.telvilia.net.request.entity.INetEntity

data class CheckChangBindSmsForOldMobileReq(
    val email: String?,
    val mobile: String?,
    val smsCode: String
) : INetEntity
