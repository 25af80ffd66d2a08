package app.room

/**
 * The seat-queue part of the current room's settings: [queueOperatorPolicy] says who may operate
 * (clear) the queue to the mic; the seat panel reads it to show or hide its clear-all button.
 */
data class RoomQueueSetting(val queueOperatorPolicy: Int)
