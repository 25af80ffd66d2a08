/*
 * Open network entity holding an event time, so other classes can extend it.
 */
package com.telvilia.chatroom.repository.game.proto

import com.telvilia.net.request.entity.INetEntity

open class MultipleUserGameEvent(
    val eventTime: Long,
) : INetEntity
