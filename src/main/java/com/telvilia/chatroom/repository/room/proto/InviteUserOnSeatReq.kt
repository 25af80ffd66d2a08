package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * Invite a user in the room onto a seat; a null [seatIndex] lets the server choose.
 */
data class InviteUserOnSeatReq(
    val roomId: String,
    val inviteeUid: Long,
    val seatIndex: Int?
) : INetEntity
