package com.telvilia.chatroom.repository.roommember.proto

import com.telvilia.net.request.entity.INetEntity

/** Room notice 19: the current room invited [inviteeId] to become a room member. */
data class RoomMemberInvitedData(
    val inviteeId: Long,
    val turnDownInvitedJoinRoomMemberHour: Int
) : INetEntity
