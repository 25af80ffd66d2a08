package com.telvilia.chatroom.manager

/**
 * Told about the media (voice) side of the current room.
 */
interface ChatRoomEventListener {
    /** The room's media channel was entered. */
    fun onRoomEntered()

    /** A speaker's state changed: broadcast [uid], the user id when known, and the volume level. */
    fun onRoomUpdated(uid: Int, userId: Long?, volume: Int)

    /** The room's media channel was left. */
    fun onRoomLeft()
}
