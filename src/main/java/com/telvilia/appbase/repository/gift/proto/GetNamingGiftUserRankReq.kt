/*
 * Request payload pairing a gift code with a user id.
 */
package com.telvilia.appbase.repository.gift.proto

import com.telvilia.net.request.entity.INetEntity

data class GetNamingGiftUserRankReq(
    val giftCode: String,
    val userId: Long
) : INetEntity
