/*
 * Request entity holding a Long user id that, unlike GetUserAllMedalsReq, cannot be null.
 */
package com.telvilia.appbase.repository.medal.proto

import com.telvilia.net.request.entity.INetEntity

data class GetUserAllMedalReq(
    val userId: Long
) : INetEntity
