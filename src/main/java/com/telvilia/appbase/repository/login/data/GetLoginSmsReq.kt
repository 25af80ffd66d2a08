package com.telvilia.appbase.repository.login.data

import com.telvilia.net.request.entity.INetEntity

/**
 * Asks for the SMS code that signs in with a phone number.
 */
data class GetLoginSmsReq(
    val phone: String,
    val mobileAreaCode: String
) : INetEntity
