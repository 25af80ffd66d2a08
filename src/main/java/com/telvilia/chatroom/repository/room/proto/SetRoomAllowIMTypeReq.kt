/*
 * Request body that sets which users may send messages in a room, as a single Byte code.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class SetRoomAllowIMTypeReq(
    val allowIMType: Byte,
    val roomId: String
) : INetEntity {

    override fun toString(): String {
        return "SetRoomAllowIMTypeReq(allowIMType=$allowIMType, roomId=$roomId)"
    }

    /**
     * These are the codes for allowIMType: 0 through 6 plus 10, with 7 to 9 unused here; the Byte
     * field still accepts any value.
     */
    companion object {
        const val ALLOW_IM_TYPE_EVERY_ONE = 0.toByte()
        const val ALLOW_IM_TYPE_ONLY_ADMIN = 1.toByte()
        const val ALLOW_IM_TYPE_ONLY_MEMBER = 2.toByte()
        const val ALLOW_IM_TYPE_ONLY_USER_LEVEL_LOW = 3.toByte()
        const val ALLOW_IM_TYPE_ONLY_USER_LEVEL_HIGH = 4.toByte()
        const val ALLOW_IM_TYPE_ONLY_WEALTH_LEVEL_LOW = 5.toByte()
        const val ALLOW_IM_TYPE_ONLY_WEALTH_LEVEL_HIGH = 6.toByte()
        const val ALLOW_IM_TYPE_ONLY_NO_ONE = 10.toByte()
    }
}
