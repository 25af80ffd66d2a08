package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * Request to apply for a seat change
 */
class ApplyChangeSeatReq(
    val roomId: String,
) : INetEntity
