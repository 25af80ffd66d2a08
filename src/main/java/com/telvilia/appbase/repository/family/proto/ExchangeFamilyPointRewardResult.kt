/*
 * Exchange response: an optional icon URL plus an Int point value.
 */
package com.telvilia.appbase.repository.family.proto

import com.telvilia.net.request.entity.INetEntity

data class ExchangeFamilyPointRewardResult(
    val iconUrl: String?,
    val point: Int
) : INetEntity
