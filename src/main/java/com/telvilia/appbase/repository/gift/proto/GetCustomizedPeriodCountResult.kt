/*
 * Carries progress and threshold as doubles, an expireDay integer and a customized flag, none
 * nullable.
 */
package com.telvilia.appbase.repository.gift.proto

import com.telvilia.net.request.entity.INetEntity

data class GetCustomizedPeriodCountResult(
    val progress: Double,
    val threshold: Double,
    val expireDay: Int,
    val customized: Boolean
) : INetEntity
