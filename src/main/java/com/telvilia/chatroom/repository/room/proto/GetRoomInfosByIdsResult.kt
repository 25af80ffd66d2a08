/*
 * Room infos keyed by string, in a non-null map unlike the sibling results' nullable lists.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class GetRoomInfosByIdsResult(
    val roomInfos: Map<String, RoomInfo>
) : INetEntity
