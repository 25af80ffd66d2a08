package com.telvilia.chatroom.manager.controller.enter

/**
 * Told of the outcome of a rejoin after the connection came back: [interval] is the time since the
 * connection dropped, in milliseconds.
 */
interface RejoinRoomListener {
    fun onRejoinResult(interval: Long, isSuccess: Boolean)
}
