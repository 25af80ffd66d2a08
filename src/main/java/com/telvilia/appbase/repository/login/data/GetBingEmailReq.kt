package com.telvilia.appbase.repository.login.data

import com.telvilia.net.request.entity.INetEntity

/**
 * Looks up the masked email bound to an account, by mobile number or by short id (one of them set).
 */
data class GetBingEmailReq(
    val mobile: String?,
    val shortId: String?
) : INetEntity
