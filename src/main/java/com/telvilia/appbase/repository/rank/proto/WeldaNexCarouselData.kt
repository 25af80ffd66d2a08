/*
 * Carries one carousel wall entry: an integer wallType with three named values below, and three
 * nullable payloads, any of which may be absent.
 */
package com.telvilia.appbase.repository.rank.proto

import com.telvilia.net.request.entity.INetEntity

data class WeldaNexCarouselData(
    val wallType: Int,
    val prinoLiaData: PrinoLiaData?,
    val gameWinnerRankInfo: LorneNoListData?,
    val userWallData: UserWallData?
) : INetEntity {
    companion object {
        const val WALL_TYPE_GIFT = 1

        // 游戏赢家广播
        const val WALL_TYPE_GAME = 2

        const val WALL_TYPE_USER = 3
    }
}
