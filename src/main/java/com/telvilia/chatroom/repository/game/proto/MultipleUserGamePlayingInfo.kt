/*
 * Holds a snapshot of a multi-user game's players and its latest event, and answers user lookups
 * across two separate user lists.
 */
package com.telvilia.chatroom.repository.game.proto

import com.telvilia.net.request.entity.INetEntity

data class MultipleUserGamePlayingInfo(
    val gameAllUsers: List<MultipleUserGameUser>?,
    val gameUsers: List<MultipleUserGameUser>?,
    val latestGameEventJson: String?,
    val totalUserNum: Int
) : INetEntity {

    /**
     * This checks gameAllUsers, while getPlayerState checks gameUsers, so a contained user can
     * still have state 0; a null list gives false.
     */
    fun containsUser(userId: Long): Boolean {
        return gameAllUsers?.any { it.userId == userId } == true
    }

    // Status of the first matching player, or 0 when the user is not playing
    fun getPlayerState(userId: Long): Int {
        val user = gameUsers?.firstOrNull { it.userId == userId }
        return user?.status ?: 0
    }

    override fun toString(): String {
        return "MultipleUserGamePlayingInfo(gameAllUsers=$gameAllUsers, gameUsers=$gameUsers, latestGameEventJson=$latestGameEventJson, totalUserNum=$totalUserNum)"
    }
}
