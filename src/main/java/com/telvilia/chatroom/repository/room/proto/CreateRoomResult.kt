/*
 * All three fields are nullable; only channelId and roomId can be reassigned.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class CreateRoomResult(
    var channelId: String?,
    var roomId: String?,
    val sensitiveWord: String?
) : INetEntity
