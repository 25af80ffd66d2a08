/*
 * Pairs a room's allowed IM type byte with its display text.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class RoomAllowIMTypeInfo(
    val roomAllowIMType: Byte,
    val roomAllowIMTypeText: String
) : INetEntity {
}
