/*
 * Response pairing the list of box level definitions with the room's current box; either one may
 * be null.
 */
package com.telvilia.chatroom.repository.`2`

import com.telvilia.net.request.entity.INetEntity

data class RoomTreasureBoxListResult(
    val roomTreasureBoxDefs: List<RoomTreasureBoxDef>?,
    val roomTreasureBoxToClient: RoomTreasureBoxToClient?
) : INetEntity
