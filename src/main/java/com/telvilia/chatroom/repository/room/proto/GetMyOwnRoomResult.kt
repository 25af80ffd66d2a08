/*
 * Carries one nullable, reassignable RoomInfo as a network result entity.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class GetMyOwnRoomResult(

    var roomInfo: RoomInfo?

) : INetEntity
