package com.telvilia.chatroom.repository.roommember.proto

import com.telvilia.net.request.entity.INetEntity

data class GetAllRoomMemberTasksResult(
    val roomMemberCount: Int,
    val todayTotalContributeValue: Long,
    val roomMemberTasks: List<RoomMemberTask>
) : INetEntity
