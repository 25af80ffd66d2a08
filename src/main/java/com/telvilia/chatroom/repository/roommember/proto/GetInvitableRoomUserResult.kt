package com.telvilia.chatroom.repository.roommember.proto

import com.telvilia.net.request.entity.INetEntity

/** Users that may be invited, and how many invitations are left today. */
data class GetInvitableRoomUserResult(
    val roomSimpleMembers: List<RoomSimpleMember>,
    val remainingTimes: Int
) : INetEntity
