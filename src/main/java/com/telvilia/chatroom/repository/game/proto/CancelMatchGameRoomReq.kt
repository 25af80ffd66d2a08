/*
 * Payload for cancelMatchGameRoom, carrying a game type and a mode type.
 */
package com.telvilia.chatroom.repository.game.proto

import com.telvilia.net.request.entity.INetEntity

data class CancelMatchGameRoomReq constructor(
    val type: Int,
    val modeType: Int
) : INetEntity
