/*
 * Network entity holding a game's win rate and round count.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class MultipleUserGameRoundInfo(
    val gameWinRate: Double,
    val gameRound: Int
): INetEntity
