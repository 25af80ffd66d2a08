/*
 * Request pairing a user id with an integer orderBy key.
 */
package com.telvilia.appbase.repository.gift.proto

import com.telvilia.net.request.entity.INetEntity

data class GetUserPrinoLiaReq(
    val userId: Long,
    val orderBy: Int
) : INetEntity
