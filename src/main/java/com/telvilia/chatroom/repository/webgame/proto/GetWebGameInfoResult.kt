package com.telvilia.chatroom.repository.webgame.proto

import com.telvilia.net.request.entity.INetEntity

/** The web games available in rooms; null when the server sends none. */
data class GetWebGameInfoResult(
    val webGames: List<WebGame>? = null
) : INetEntity
