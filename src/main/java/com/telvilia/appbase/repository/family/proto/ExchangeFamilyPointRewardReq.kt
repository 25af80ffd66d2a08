/*
 * Request payload carrying the point value to exchange for a reward.
 */
package com.telvilia.appbase.repository.family.proto

import com.telvilia.net.request.entity.INetEntity

data class ExchangeFamilyPointRewardReq(
    val point: Int
) : INetEntity
