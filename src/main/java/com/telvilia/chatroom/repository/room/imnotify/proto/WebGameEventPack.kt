package com.telvilia.chatroom.repository.room.imnotify.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * WebGame事件集合
 */
data class WebGameEventPack(
    val webGameEvents: List<WebGameEvent>?,
) : INetEntity
