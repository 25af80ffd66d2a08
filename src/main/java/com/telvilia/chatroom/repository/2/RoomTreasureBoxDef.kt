/*
 * Describes one treasure box level with its image and next-level threshold.
 */
package com.telvilia.chatroom.repository.`2`

import com.telvilia.net.request.entity.INetEntity

data class RoomTreasureBoxDef(
    val boxImage: String,
    val level: Int,
    val nextLevelThreshold: Int
) : INetEntity
