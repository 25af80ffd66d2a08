/*
 * Response body that returns the room id plus two integer limits from the server; roomId is var
 * and can be reassigned after parsing.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class SetAdminResult(var roomId: String, val maxAdminCount: Int, val setSuperAdminRoomLevel: Int) : INetEntity {
    override fun toString(): String {
        return "SetAdminResult(roomId=$roomId, maxAdminCount=$maxAdminCount, setSuperAdminRoomLevel=$setSuperAdminRoomLevel)"
    }
}
