/*
 * Result mapping Long keys to RoomInfoSimple; the map property is reassignable.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class GetUserRoomResult(
    var roomInfos: Map<Long, RoomInfoSimple>
) : INetEntity
