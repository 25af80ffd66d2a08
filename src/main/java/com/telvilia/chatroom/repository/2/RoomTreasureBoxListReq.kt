/*
 * Request entity asking for the treasure box list of one room.
 */
package com.telvilia.chatroom.repository.`2`

import com.telvilia.net.request.entity.INetEntity

data class RoomTreasureBoxListReq(
    val roomId: String
) : INetEntity
