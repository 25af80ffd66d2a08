package com.telvilia.chatroom.manager.controller.enter

/**
 * Told when joining a room succeeds or when the user is out of the room again.
 */
interface EnterRoomEventListener {
    /** The room was joined; [isReconnect] when it was a rejoin after a drop. */
    fun onEnterRoomResult(roomId: String, isReconnect: Boolean)

    /**
     * Joining failed or the room was left: whether it is the user's own room (when known), the
     * reason code and a timestamp that goes with the reason (such as when a ban ends).
     */
    fun onEnterRoomFailed(roomId: String, isMyRoom: Boolean?, code: Int, timestamp: Long)
}
