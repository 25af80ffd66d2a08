/*
 * Pairs a seat position with a Byte switch type.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class SwitchSeatStatusReq(
    var seatPos: Int,
    var switchType: Byte
) : INetEntity {
    /**
     * Named switchType values, although the field accepts any Byte.
     */
    companion object {
        const val SWITCH_TYPE_OPEN = 0.toByte()
        const val SWITCH_TYPE_CLOSE = 10.toByte()
    }
}
