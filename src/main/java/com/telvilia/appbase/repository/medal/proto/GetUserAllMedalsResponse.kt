/*
 * Response entity pairing a non-null UserMedal list with an overCount integer.
 */
package com.telvilia.appbase.repository.medal.proto

import com.telvilia.net.request.entity.INetEntity

data class GetUserAllMedalsResponse(
    val userMedals: List<UserMedal>,
    val overCount: Int
) : INetEntity
