/*
 * Request body that carries a room password and a room id; the custom toString includes both
 * values.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class SetPasswordReq(
    val password: String,
    val roomId: String
) : INetEntity {
    override fun toString(): String {
        return "SetPasswordReq(password=$password, roomId=$roomId)"
    }
}
