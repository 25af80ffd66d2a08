package com.telvilia.chatroom.model.seats.seatnotify.data

import com.telvilia.net.request.entity.INetEntity

/**
 * The room's seat level art: a seat icon and an SVGA animation, either may be absent.
 */
data class RoomSeatLevel(
    val iconUrl: String?,
    val mediaUrl: String?
) : INetEntity
