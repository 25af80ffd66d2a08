/*
 * Server reply with the room's member level, its medal icon url (may be null) and the member
 * tasks.
 */
package com.telvilia.chatroom.repository.roommember.proto

import com.telvilia.net.request.entity.INetEntity

data class GetRoomMemberTasksResult(
    val roomMemberLevel: Int,
    val roomMemberMedalIconUrl: String?,
    val roomMemberTasks: List<RoomMemberTask>
) : INetEntity
