/*
 * Event describing a seat invitation: inviter details, inviteeId, an optional seatIndex and an Int
 * hour value; inviter name, face, gender and inviteeId can be reassigned.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class InviteUserOnSeatEvent(
    val inviterId: Long,
    var inviterName: String,
    var inviterFace: String,
    var inviterGender: Byte,
    var inviteeId: Long,
    val seatIndex: Int?,
    val turnDownInvitedOnSeatHour: Int
) : INetEntity
