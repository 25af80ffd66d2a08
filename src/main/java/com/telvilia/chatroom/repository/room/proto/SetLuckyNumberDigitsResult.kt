/*
 * Response body whose room id may be null; in that case toString prints the text null.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class SetLuckyNumberDigitsResult(val roomId: String?) : INetEntity {
    override fun toString(): String {
        return "SetLuckyNumberDigitsResult(roomId=$roomId)"
    }
}
