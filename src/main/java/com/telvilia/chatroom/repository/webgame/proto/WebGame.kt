package com.telvilia.chatroom.repository.webgame.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * One web game: its page url and icon, its type, and whether it is shown in the room's carousel.
 */
data class WebGame(
    val id: Long,
    val name: String? = null,
    val iconUrl: String? = null,
    val url: String? = null,
    val webGameType: Int = 0,
    val carousel: Boolean = false,
) : INetEntity
