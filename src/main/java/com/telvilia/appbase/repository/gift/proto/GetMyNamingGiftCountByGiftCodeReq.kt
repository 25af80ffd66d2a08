/*
 * Request pairing a non-null user id with a gift code.
 */
package com.telvilia.appbase.repository.gift.proto

import com.telvilia.net.request.entity.INetEntity

data class GetMyNamingGiftCountByGiftCodeReq(
    val userId: Long,
    val giftCode: String
) : INetEntity
