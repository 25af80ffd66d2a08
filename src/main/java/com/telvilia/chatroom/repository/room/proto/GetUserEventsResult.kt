/*
 * Result with two nullable lists: UserEventInfo entries and RoomInfo entries.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class GetUserEventsResult(
    val userEventInfos: List<UserEventInfo>?,
    val recommendRooms: List<RoomInfo>?
) : INetEntity
