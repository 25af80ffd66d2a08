package com.telvilia.chatroom.repository.webgame.proto

import com.telvilia.net.request.entity.INetEntity

/** Asks for the web game with id [gameId]. */
data class GetWebGameReq(
    val gameId: Int
) : INetEntity
