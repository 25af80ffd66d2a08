package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * The invitee turns down a seat invite, or every pending one when [isTurnDownAll].
 */
data class InviteeUserTurnDownOnSeatReq(
    val roomId: String,
    val inviterUid: Long,
    val isTurnDownAll: Boolean
) : INetEntity
