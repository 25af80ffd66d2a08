/*
 * Request body that pairs a lucky-number digit count with a room id; toString prints both fields
 * for logging.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class SetLuckyNumberDigitsReq(val luckyNumberDigits: Int, val roomId: String) : INetEntity {
    override fun toString(): String {
        return "SetLuckyNumberDigitsReq(luckyNumberDigits=$luckyNumberDigits, roomId=$roomId)"
    }
}
