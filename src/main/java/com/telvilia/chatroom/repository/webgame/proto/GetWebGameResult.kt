package com.telvilia.chatroom.repository.webgame.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * One web game. When the play is refused for level, webGameStandardType says which level counts
 * (1: wealth and user level) and wealthLevel and level are the levels required.
 */
data class GetWebGameResult(
    val webGame: WebGame? = null,
    val webGameStandardType: Int = 0,
    val wealthLevel: Int = 0,
    val level: Int = 0,
) : INetEntity
