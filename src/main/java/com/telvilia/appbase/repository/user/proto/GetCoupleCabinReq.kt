/*
 * Request entity whose userId is a nullable Long, so it can be constructed with null.
 */
package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity

data class GetCoupleCabinReq(
    val userId: Long?
) : INetEntity
