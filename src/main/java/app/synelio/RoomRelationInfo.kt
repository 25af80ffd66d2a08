package app.synelio

import app.chatroom.EnterRoomControllerImpl

/**
 * The user's tie to a room as the theme tabs read it: [hasRelation] is true while a room is
 * joined, the room the recommend button returns to.
 */
class RoomRelationInfo(val hasRelation: Boolean?)

val EnterRoomControllerImpl.relationInfo: RoomRelationInfo
    get() = RoomRelationInfo(isRoomActive())
