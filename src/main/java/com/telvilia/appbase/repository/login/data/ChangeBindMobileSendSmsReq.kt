/*
 * Body for both changeBindMobileSendSms endpoints; userId defaults to null when omitted.
 */
package com.telvilia.appbase.repository.login.data

import com.telvilia.net.request.entity.INetEntity

data class ChangeBindMobileSendSmsReq(
    val mobile: String,
    val newMobile: Boolean,
    val userId: Long? = null
) : INetEntity
