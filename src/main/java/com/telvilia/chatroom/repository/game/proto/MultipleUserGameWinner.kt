/*
 * Pairs a multi-user game player with the amount that player won.
 */
package com.telvilia.chatroom.repository.game.proto

import com.telvilia.net.request.entity.INetEntity

data class MultipleUserGameWinner(
    val user: MultipleUserGameUser,
    val winningAmount: Long,
) : INetEntity
