/*
 * Request body asking for a random match by game type, level and mode.
 */
package com.telvilia.chatroom.repository.game.proto

import com.telvilia.net.request.entity.INetEntity

data class RandomMatchReq(
    val gameType: Int,
    val level: Int,
    val modeType: Int,
) : INetEntity
