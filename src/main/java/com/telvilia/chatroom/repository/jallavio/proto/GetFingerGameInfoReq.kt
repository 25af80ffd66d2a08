/*
 * Request body for the info call, which picks one game by creator id, game id and room.
 */
package com.telvilia.chatroom.repository.jallavio.proto

import com.telvilia.net.request.entity.INetEntity

data class GetFingerGameInfoReq(
    val creatorId: Long,
    val fingerGuessingGameId: Long,
    val roomId: String
) : INetEntity
