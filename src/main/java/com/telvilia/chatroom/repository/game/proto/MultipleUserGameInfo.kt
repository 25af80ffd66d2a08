package com.telvilia.chatroom.repository.game.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * 多人游戏信息
 *
 * @param createInfo 游戏创建信息
 * @param gameId 游戏id
 * @param gameUniqueId 游戏unique id
 * @param maxUserNum 最大游戏用户数
 * @param minUserNumRequired 最少参与游戏的用户人数
 * @param playingInfo 游戏进行时的信息
 * @param resultInfo 游戏结果信息
 * @param roomId 房间id
 * @param roomOwnerEarnPercentage 房主获利百分比
 * @param status 游戏状态
 * @param sysEarnPercentage 平台获利百分比
 * @param timestamp 时间戳
 * @param winnersTotalPrice 所有赢家对应的总价
 */
data class MultipleUserGameInfo(
    val createInfo: MultipleUserGameCreateInfo,
    val gameId: String,
    val gameUniqueId: Long,
    val maxUserNum: Int,
    val minUserNumRequired: Int,
    val playingInfo: MultipleUserGamePlayingInfo?,
    val resultInfo: MultipleUserGameResultInfo?,
    val roomId: String,
    val roomOwnerEarnPercentage: Int,
    val status: Int,
    val sysEarnPercentage: Int,
    val timestamp: Long,
    val winnersTotalPrice: Long,
) : INetEntity {
    /**
     * Returns -1 when there is no playingInfo, no gameUsers or no matching user, so the result is
     * not a safe list index.
     */
    fun getPlayingUserIndex(userId: Long): Int {
        return playingInfo?.gameUsers?.indexOfFirst { it.userId == userId } ?: -1
    }

    fun isCreator(userId: Long): Boolean {
        return createUserId == userId
    }

    /**
     * Status 1 and 2 both count as running; any other value counts as not running.
     */
    val isGameRunning: Boolean
        get() = status == 1 || status == 2

    /**
     * False when playingInfo is null, since the comparison to false fails on null; the creator can
     * never join their own game.
     */
    fun canJoinGame(userId: Long): Boolean {
        return createUserId != userId && playingInfo?.containsUser(userId) == false
    }

    fun hasJoinedGame(userId: Long): Boolean {
        return playingInfo?.containsUser(userId) == true
    }

    /**
     * Only the creator or the room owner may cancel, and only while status is 1.
     */
    fun canCancelGame(userId: Long, roomOwnerId: Long): Boolean {
        return (createUserId == userId || userId == roomOwnerId) && status == 1
    }

    /**
     * Falls back to 0 when there is no playingInfo.
     */
    fun getPlayerState(userId: Long): Int {
        return playingInfo?.getPlayerState(userId) ?: 0
    }

    /**
     * The winners get what is left after both cuts, e.g. owner 5 and system 10 gives 85; no
     * clamping, so cuts above 100 go negative.
     */
    fun getWinnerTotalPercentage(): Int {
        return 100 - roomOwnerEarnPercentage - sysEarnPercentage
    }

    private val createUserId: Long
        get() = this.createInfo.createUserId
}
