package app.room.permission

/** Progress of a pending room permission dialog request; NONE until the request is acted on. */
enum class RoomSwitchRequest {
    NONE
}
