package com.telvilia.appbase.repository.login.data

import com.telvilia.net.request.entity.INetEntity

/**
 * Sign-in configuration as the server returns it; smsOptimization turns on the optimised SMS
 * sign-in for the country asked about.
 */
data class GetLoginConfigResult(
    val smsOptimization: Boolean = false
) : INetEntity
