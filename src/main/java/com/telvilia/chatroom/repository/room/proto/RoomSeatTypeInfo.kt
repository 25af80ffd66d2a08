/*
 * Network entity holding a room seat type, its change flag and an optional Standard.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class RoomSeatTypeInfo(
    val roomSeatType: Int,
    val allowChange: Boolean,
    val standard: Standard?
) : INetEntity
