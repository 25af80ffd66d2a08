/*
 * Response entity with a nullable list of queued users, a maximum queue count and a timestamp.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class GetRoomSeatQueueResult(
    val queueForTheMicUserInfos: List<SeatQueueUser>?,
    val maxQueueForTheMicUserCount: Int,
    val operatorTimestamp: Long,
) : INetEntity
