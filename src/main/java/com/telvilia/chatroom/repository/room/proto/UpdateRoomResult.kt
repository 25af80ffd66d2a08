package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * Reply to a room info update; on a rejection for wording, [sensitiveWord] names the word.
 */
data class UpdateRoomResult(
    val sensitiveWord: String?,
    // Whether the server applied the update.
    val success: Boolean = false
) : INetEntity
