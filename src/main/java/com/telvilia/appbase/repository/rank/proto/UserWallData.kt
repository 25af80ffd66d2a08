/*
 * Carries one user-wall entry from the network: the user's identity and avatar, their level, the
 * wall type, an optional resource and a timestamp.
 */
package com.telvilia.appbase.repository.rank.proto

import com.telvilia.net.request.entity.INetEntity

data class UserWallData(
    val userId: Long,
    val nickName: String,
    val faceImage: String?,
    val upgradeLevel: Int,
    val userWallType: Int,
    val resourceUrl: String?,
    val timestamp: Long,
) : INetEntity {
    /**
     * These are the codes used for userWallType.
     */
    companion object {
        const val TYPE_LEVEL = 1
        const val TYPE_WEALTH_LEVEL = 2
        const val TYPE_VIP = 3
        const val TYPE_SVIP = 4
    }
}
