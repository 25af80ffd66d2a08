/*
 * Immutable network entity for a treasure box's level, progress value and media.
 */
package com.telvilia.chatroom.repository.`2`

import com.telvilia.net.request.entity.INetEntity

data class RoomTreasureBoxToClient(
    val boxAnimation: String?,

    val boxImage: String?,

    val dateKey: String?,

    val level: Int,

    val levelUpValue: Long,

    val maxLevel: Boolean,

    val value: Long
) : INetEntity {
    /**
     * Percent of value over levelUpValue, truncated: 45 of 60 gives 75; a positive value over 0
     * gives Int.MAX_VALUE.
     */
    val levelUpProgress: Int
        get() = ((value.toDouble() / levelUpValue.toDouble()) * 100).toInt()
}
