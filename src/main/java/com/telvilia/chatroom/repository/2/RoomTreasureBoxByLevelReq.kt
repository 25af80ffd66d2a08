/*
 * Network request entity naming a room and the treasure box level to fetch.
 */
package com.telvilia.chatroom.repository.`2`

import com.telvilia.net.request.entity.INetEntity

data class RoomTreasureBoxByLevelReq(
    val level: Int,
    val roomId: String
) : INetEntity
