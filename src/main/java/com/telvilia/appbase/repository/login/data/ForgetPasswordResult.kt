/*
 * sendForgetPasswordSms reply; unlike the change-bind result, smsCode here is nullable.
 */
package com.telvilia.appbase.repository.login.data

import com.telvilia.net.request.entity.INetEntity

data class ForgetPasswordResult(
    val success: Boolean,
    val smsCode: String?,
    val captchaStatus: Int
) : INetEntity
