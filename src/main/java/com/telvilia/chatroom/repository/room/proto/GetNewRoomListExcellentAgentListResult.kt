/*
 * Pairs a nullable RoomInfo list with a non-null Long userMark value.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class GetNewRoomListExcellentAgentListResult(

    val roomInfoToUsers: List<RoomInfo>?,

    val userMark: Long

) : INetEntity
