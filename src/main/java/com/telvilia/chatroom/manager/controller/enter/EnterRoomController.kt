package com.telvilia.chatroom.manager.controller.enter

/**
 * Joins and leaves chat rooms for the app and tells listeners of the outcome.
 */
interface EnterRoomController {
    /** Leaves [roomId]; [leaveType] says why, [leaveTimeMillis] when the leave was asked for. */
    fun leaveRoom(leaveType: Int, leaveTimeMillis: Long, roomId: String)

    fun addEventListener(listener: EnterRoomEventListener)

    fun removeEventListener(listener: EnterRoomEventListener)
}
