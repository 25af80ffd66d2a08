/*
 * Wraps a nullable RoomIdentityInfo list, so null and empty can differ.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class GetMyRoomIdentityListResult(

    val roomIdentityInfos: List<RoomIdentityInfo>?

) : INetEntity
