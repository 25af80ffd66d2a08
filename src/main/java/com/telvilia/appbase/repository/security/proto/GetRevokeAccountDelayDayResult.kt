/*
 * Result wrapping a single non-null Int delayDay value.
 */
package com.telvilia.appbase.repository.security.proto

import com.telvilia.net.request.entity.INetEntity

data class GetRevokeAccountDelayDayResult(
    val delayDay: Int
) : INetEntity
