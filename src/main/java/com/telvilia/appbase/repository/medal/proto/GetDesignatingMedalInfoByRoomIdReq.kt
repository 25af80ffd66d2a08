/*
 * Request body for getOwnerRoomMedal; userId may be null, medalId and roomId may not.
 */
package com.telvilia.appbase.repository.medal.proto

import com.telvilia.net.request.entity.INetEntity

data class GetDesignatingMedalInfoByRoomIdReq(
    val medalId: Long,
    val userId: Long?,
    val roomId: String
) : INetEntity
