/*
 * Network entity holding a medal URL and media position settings; both may be null.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class DynamicChatBubbleDto(
    val medalUrl: String?,
    val mediaPositionSettings: List<MediaPositionSetting>?
) : INetEntity
