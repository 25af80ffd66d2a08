package com.telvilia.appbase.repository.login.data

import com.telvilia.net.request.entity.INetEntity

/**
 * captchaStatus 2 or 3 means a captcha must be passed before the code is sent.
 */
data class GetLoginSmsResult(
    val captchaStatus: Int
) : INetEntity {
    /** The code was sent: no captcha is asked for first. */
    val success: Boolean
        get() = captchaStatus != 2 && captchaStatus != 3
}
