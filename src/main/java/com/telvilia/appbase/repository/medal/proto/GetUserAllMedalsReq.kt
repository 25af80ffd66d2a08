/*
 * Request entity carrying a Long user id that may be null.
 */
package com.telvilia.appbase.repository.medal.proto

import com.telvilia.net.request.entity.INetEntity

data class GetUserAllMedalsReq(
    val userId: Long?
) : INetEntity
