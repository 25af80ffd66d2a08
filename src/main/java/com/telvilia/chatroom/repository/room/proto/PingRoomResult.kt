/*
 * Network entity holding only a room id, which stays reassignable after construction.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class PingRoomResult(
    var roomId: String,
) :
    INetEntity
