package com.telvilia.chatroom.repository.roommember.proto

import com.telvilia.net.request.entity.INetEntity

/** One privilege of a room member level, as the room's privilege list shows it: icon and text. */
data class RoomMemberLevelPrivilege(
    val iconUrl: String?,
    val description: String?
) : INetEntity
