/*
 * Holds a single room name as the payload of a network entity.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class SearchRoomByNameReq(
    val roomName: String
) : INetEntity
