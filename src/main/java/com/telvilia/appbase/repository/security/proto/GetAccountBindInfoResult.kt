/*
 * Account binding details in which every field but changeBindMobilePeriod is nullable; that period
 * defaults to DEFAULT_PERIOD, 30, when a Kotlin caller omits it.
 */
package com.telvilia.appbase.repository.security.proto

import com.telvilia.net.request.entity.INetEntity

data class GetAccountBindInfoResult(
    val email: String?,
    val itCode: String?,
    val nationalNumber: String?,
    val nextChangeMobileTimeMillis: Long?,
    val changeBindMobilePeriod: Int = DEFAULT_PERIOD
) : INetEntity {
    companion object {
        const val DEFAULT_PERIOD = 30
    }
}
