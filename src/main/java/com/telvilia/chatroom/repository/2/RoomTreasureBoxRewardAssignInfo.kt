/*
 * Links a user id to an awarded reward item; the image is optional and defaults to null.
 */
package com.telvilia.chatroom.repository.`2`

import com.telvilia.net.request.entity.INetEntity

data class RoomTreasureBoxRewardAssignInfo(
    val userId: Long,
    val rewardItemId: Long,
    val rewardImage: String? = null
) : INetEntity
