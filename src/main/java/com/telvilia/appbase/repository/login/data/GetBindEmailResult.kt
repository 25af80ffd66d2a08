package com.telvilia.appbase.repository.login.data

import com.telvilia.net.request.entity.INetEntity

/**
 * The masked email bound to the account, the account's id, and the countdown (seconds) for the
 * change-bind flow.
 */
data class GetBindEmailResult(
    val email: String?,
    val userId: Long?,
    val changeBindMobilePeriod: Int
) : INetEntity
