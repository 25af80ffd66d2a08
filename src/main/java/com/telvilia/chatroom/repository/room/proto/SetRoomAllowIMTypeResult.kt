/*
 * Response body that reports whether changing the room's message permission succeeded; toString
 * prints the one field.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class SetRoomAllowIMTypeResult(val success: Boolean) : INetEntity {
    override fun toString(): String {
        return "SetRoomAllowIMTypeResult(success=$success)"
    }
}
