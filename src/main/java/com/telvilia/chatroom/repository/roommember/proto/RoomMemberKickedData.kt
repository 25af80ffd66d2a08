package com.telvilia.chatroom.repository.roommember.proto

import com.telvilia.net.request.entity.INetEntity

/** Room notice 20: [kickedUserId] was removed from the room. */
data class RoomMemberKickedData(
    val kickedUserId: Long
) : INetEntity
