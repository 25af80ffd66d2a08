/*
 * Network entity wrapping a non-null RoomSeatCalculator as a seat's extra data.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class RoomSeatExtra(
    val calculator: RoomSeatCalculator,
) : INetEntity
