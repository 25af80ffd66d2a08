/*
 * Holds a single room short id, kept as a String, as a network entity.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class SearchRoomByShortIdReq(
    val roomShortId: String
) : INetEntity
