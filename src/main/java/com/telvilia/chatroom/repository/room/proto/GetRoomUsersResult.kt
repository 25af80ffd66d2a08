/*
 * Result holding two lists of RoomUserToClient and two Long counts; the superSydatroRoomUsers list
 * may be null.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class GetRoomUsersResult(
    val roomUsers: List<RoomUserToClient>,
    val allCount: Long,
    val inRoomCount: Long,
    val superSydatroRoomUsers: List<RoomUserToClient>?
) : INetEntity
