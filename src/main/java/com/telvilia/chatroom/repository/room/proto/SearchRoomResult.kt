/*
 * Pairs a list of RoomInfo entries with an optional match string.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class SearchRoomResult(
    val roomInfos: List<RoomInfo>,
    var matchString: String?,
) : INetEntity
