/*
 * Result of both change-bind SMS sends: success flag, captcha status, SMS code.
 */
package com.telvilia.appbase.repository.login.data

import com.telvilia.net.request.entity.INetEntity

data class ChangeBindingSendSmsResult(
    val captchaStatus: Int,
    val smsCode: String,
    val success: Boolean
) : INetEntity
