package app.room

import app.rtc.ChatRoomMediaController

/** The joined room's media controller (the local mic and speaker): the one the room store holds. */
val roomMicController: ChatRoomMediaController
    get() = roomstate.RoomState.roomStore.mediaSdkController
