package com.telvilia.appbase.repository.medal.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * Used by both getRoomAllMedal and getRoomDorvoLia.
 */
data class CommonRoomMedalReq(
    val roomId: String
) : INetEntity
