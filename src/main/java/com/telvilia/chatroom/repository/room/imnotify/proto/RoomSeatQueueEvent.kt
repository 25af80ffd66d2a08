/*
 * Holds one change to a user's seat queue, with its timestamp and an event type code.
 */
package com.telvilia.chatroom.repository.room.imnotify.proto

import com.telvilia.net.request.entity.INetEntity

data class RoomSeatQueueEvent(
    val userId: Long,
    val removeAll: Boolean,
    val operateTimestamp: Long,
    val queueForTheMicEventType: Int
) : INetEntity {

    /**
     * Expected values of queueForTheMicEventType.
     */
    companion object {
        const val TYPE_APPLY = 1
        const val TYPE_REMOVE = 2
    }
}
