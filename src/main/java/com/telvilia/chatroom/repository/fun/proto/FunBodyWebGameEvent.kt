/*
 * Wraps a web game event as a fun body with message type 100, using itself as its tag.
 */
package com.telvilia.chatroom.repository.`fun`.proto

import com.telvilia.chatroom.repository.room.imnotify.proto.WebGameEvent

data class FunBodyWebGameEvent(
    val webGameEvent: WebGameEvent
) : IFunBody {
    override val messageType: Int get() = 100
    override val messageTag: Any get() = this
}
