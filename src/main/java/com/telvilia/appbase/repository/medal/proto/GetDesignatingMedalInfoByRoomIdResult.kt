/*
 * Network entity carrying one UserMedal, which may come back as null.
 */
package com.telvilia.appbase.repository.medal.proto

import com.telvilia.net.request.entity.INetEntity

data class GetDesignatingMedalInfoByRoomIdResult(
    val userMedal: UserMedal?
) : INetEntity
