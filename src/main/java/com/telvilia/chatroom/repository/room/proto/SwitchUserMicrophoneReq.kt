/*
 * Pairs a Byte switch type with the target user's Long id.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class SwitchUserMicrophoneReq(
    var switchType: Byte,
    var targetUserId: Long
) : INetEntity {
    /**
     * Named switchType values, although any other Byte also fits.
     */
    companion object {
        const val TYPE_SHUT = 0.toByte()
        const val TYPE_OPEN = 1.toByte()
    }
}
