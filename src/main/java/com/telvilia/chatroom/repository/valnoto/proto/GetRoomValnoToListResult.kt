package com.telvilia.chatroom.repository.valnoto.proto

import com.telvilia.chatroom.repository.room.imnotify.proto.ValnoToEvent
import com.telvilia.net.request.entity.INetEntity

/**
 * Entries reuse ValnoToEvent, the same type carried by room notifications.
 */
data class GetRoomValnoToListResult(
    val valnoToInfoList: List<ValnoToEvent>,
) : INetEntity
