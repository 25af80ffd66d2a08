/*
 * Request entity carrying a new password together with email, mobile and validation code.
 */
package com.telvilia.appbase.repository.login.data

import com.telvilia.net.request.entity.INetEntity

data class UpdatePasswordByEmailReq(
    val email: String,
    val mobile: String,
    val newPassword: String,
    val validateCode: String
): INetEntity
