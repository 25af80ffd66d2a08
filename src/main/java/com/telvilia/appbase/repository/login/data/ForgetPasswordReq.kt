/*
 * Body for sendForgetPasswordSms, pairing a mobile number with a captcha ticket.
 */
package com.telvilia.appbase.repository.login.data

import com.telvilia.net.request.entity.INetEntity

data class ForgetPasswordReq(
    val mobile: String,
    val captchaTicket: String
) : INetEntity
