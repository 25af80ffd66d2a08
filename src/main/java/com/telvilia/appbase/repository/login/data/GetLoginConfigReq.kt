package com.telvilia.appbase.repository.login.data

import com.telvilia.net.request.entity.INetEntity

/**
 * Request for the sign-in configuration of one country, by its country code.
 */
data class GetLoginConfigReq(
    val countryCode: String
) : INetEntity
