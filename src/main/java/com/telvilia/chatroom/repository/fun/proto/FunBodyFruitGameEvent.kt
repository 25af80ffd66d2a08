/*
 * Wraps a fruit game event as a fun body with message type 11, using the instance itself as its
 * tag.
 */
package com.telvilia.chatroom.repository.`fun`.proto

import com.telvilia.chatroom.repository.room.imnotify.proto.FruitGameEvent

data class FunBodyFruitGameEvent(
    val fruitGameEvent: FruitGameEvent,
) : IFunBody {
    override val messageType: Int get() = 11
    override val messageTag: Any get() = this
}
