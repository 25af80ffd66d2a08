package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * The invitee's answer to a seat invite: accept it (taking [seatIndex]) or not.
 */
data class InvitedUserOnSeatReq(
    val roomId: String,
    val inviterUid: Long,
    val accept: Boolean,
    val seatIndex: Int?
) : INetEntity
