package app.room.permission

/** What cancelling the microphone permission dialog does: leave the room, or only close. */
enum class CancelBehavior {
    QUIT_ROOM,
    DISMISS
}
