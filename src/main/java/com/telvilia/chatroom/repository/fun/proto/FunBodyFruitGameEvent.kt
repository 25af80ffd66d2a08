package com.telvilia.chatroom.repository.`fun`.proto

import com.telvilia.chatroom.repository.room.imnotify.proto.FruitGameEvent

/**
 * Wraps a FruitGameEvent so it travels as a fun body with message type 11.
 */
data class FunBodyFruitGameEvent(
    val fruitGameEvent: FruitGameEvent,
) : IFunBody {
    override fun getMessageType() = 11
    override fun getMessageTag(): Any = this
}
