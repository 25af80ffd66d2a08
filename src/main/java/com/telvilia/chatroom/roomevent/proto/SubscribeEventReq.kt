package com.telvilia.chatroom.roomevent.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * Names the room event to subscribe to or unsubscribe from.
 */
data class SubscribeEventReq(
    val eventId: Long
) : INetEntity
