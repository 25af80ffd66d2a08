/*
 * Pairs a round number with a type code; TYPE_FINGER_PLAY names type 1.
 */
package com.telvilia.chatroom.repository.room.imnotify.proto

import com.telvilia.net.request.entity.INetEntity

data class GameGiftExtra(

    val round: Long,

    val type: Int

) : INetEntity {
    companion object {
        const val TYPE_FINGER_PLAY: Int = 1
    }
}
