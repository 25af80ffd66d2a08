package com.telvilia.chatroom.repository.valnoto.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * Names one lucky bag in a room, to open it or to fetch its result.
 */
data class OpenValnoToReq(
    val bagId: Long,
    val valnoToConfigId: Long,
    val roomId: String
) : INetEntity
