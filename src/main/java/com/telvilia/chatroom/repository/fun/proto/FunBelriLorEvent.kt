/*
 * Wraps a BelriLorEvent as a fun message body.
 */
package com.telvilia.chatroom.repository.`fun`.proto

import com.telvilia.chatroom.repository.room.imnotify.proto.BelriLorEvent

/**
 * 幸运礼物事件
 */
data class FunBelriLorEvent(
    val belriLorEvent: BelriLorEvent
) : IFunBody {
    override val messageType: Int get() = 13
    /**
     * The tag is this instance itself.
     */
    override val messageTag: Any get() = this
}
