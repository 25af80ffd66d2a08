/*
 * Multi-user game event carrying players, thisTurnOutUserId, turning and showing times and the
 * result; id is passed to the MultipleUserGameEvent constructor.
 */
package com.telvilia.chatroom.repository.game.proto

class SolnoToGameEvent(
    id: Long,
    val gameUsers: List<MultipleUserGameUser>?,
    val thisTurnOutUserId: Long,
    val turningTime: Long,
    val showingTime: Long,
    val result: MultipleUserGameResultInfo,
) : MultipleUserGameEvent(id)
