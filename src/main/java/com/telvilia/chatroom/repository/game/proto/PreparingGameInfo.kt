/*
 * Network entity describing the room and game of a game being prepared; room and image fields are
 * nullable, and inviteType defaults to 1.
 */
package com.telvilia.chatroom.repository.game.proto

import com.telvilia.net.request.entity.INetEntity

data class PreparingGameInfo(
    val roomId: String?,
    val roomName: String?,
    val roomShortId: String?,
    val roomFaceUrl: String?,
    val gamePKMedialUrl: String?,
    val gameIconUrl: String?,
    val gameType: Int,
    val inviteType: Int = 1,
) : INetEntity
