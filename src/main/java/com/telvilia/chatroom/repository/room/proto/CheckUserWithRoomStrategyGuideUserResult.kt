package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * CheckUserWithRoomStrategyGuideUserResult
 *
 * @property guide guide status
 * @property iconUrl icon url
 */
data class CheckUserWithRoomStrategyGuideUserResult(
    val guide: Boolean, val iconUrl: String?
) : INetEntity
