package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * Room notice (type 27): the user invited onto a seat turned the invitation down. The inviter is
 * told with the invitee's name and short id.
 */
data class InvitedUserRefusedEvent(
    val inviterId: Long,
    val inviteeId: Long,
    val inviteeName: String?,
    val inviteeShortId: String?,
    val seatIndex: Int?
) : INetEntity
