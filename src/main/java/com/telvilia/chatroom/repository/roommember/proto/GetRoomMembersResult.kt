/*
 * Server reply listing a room's member rows, with its current and maximum member counts.
 */
package com.telvilia.chatroom.repository.roommember.proto

import com.telvilia.net.request.entity.INetEntity

data class GetRoomMembersResult(
    val roomMemberCount: Int,
    val maxRoomMemberCount: Int,
    val roomSimpleMembers: List<RoomSimpleMember>
) : INetEntity
