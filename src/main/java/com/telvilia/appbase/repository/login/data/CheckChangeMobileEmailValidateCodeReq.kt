/*
 * Body for checkChangeMobileEmailValidateCode; all three fields are non-null and required.
 */
package com.telvilia.appbase.repository.login.data

import com.telvilia.net.request.entity.INetEntity

data class CheckChangeMobileEmailValidateCodeReq(
    val email: String,
    val userId: Long,
    val validateCode: String
) : INetEntity
