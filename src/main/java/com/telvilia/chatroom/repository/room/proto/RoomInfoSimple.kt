/*
 * Room summary with var fields that can be reassigned after construction; roomConfig defaults to
 * null when omitted.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class RoomInfoSimple(
    var channelId: String,
    var roomId: String,
    var roomMemo: String,
    var roomName: String,
    var roomOwnerId: Long,
    var roomConfig: RoomConfig? = null
) : INetEntity
