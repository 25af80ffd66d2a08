/*
 * Request for a room's multi-user game infos; unlike other requests here, roomId may be null.
 */
package com.telvilia.chatroom.repository.game.proto

import com.telvilia.net.request.entity.INetEntity

data class GetRoomMultipleUserGameInfosReq(
    val roomId: String?,
) : INetEntity
