/*
 * Wraps a batch of lottery events in one network entity; the list itself may be null.
 */
package com.telvilia.chatroom.repository.room.imnotify.proto

import com.telvilia.net.request.entity.INetEntity

data class LotteryEventPack(
    val lotteryEvents: List<LotteryEvent>?
) : INetEntity
