/*
 * Request entity that carries only the id of a room.
 */
package com.telvilia.chatroom.repository.`2`

import com.telvilia.net.request.entity.INetEntity

data class RoomTreasureBoxSummaryInfoReq(
    val roomId: String,
) : INetEntity
