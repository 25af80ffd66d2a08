package com.telvilia.chatroom.repository.room.imnotify.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * 房间变更 IM 通知，用于变更房间内用户
 */
data class ChangedUserRoomEvent(
    val changedUsers: List<ChangedUser>,
    val usersCount: Long,
) : INetEntity
