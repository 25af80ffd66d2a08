/*
 * Wraps a lottery event as a fun body with message type 6, using itself as its tag.
 */
package com.telvilia.chatroom.repository.`fun`.proto

import com.telvilia.chatroom.repository.room.imnotify.proto.LotteryEvent

data class FunBodyLuckyWheelEvent(
    val lotteryEvent: LotteryEvent
) : IFunBody {
    override val messageType: Int get() = 6
    override val messageTag: Any get() = this
}
