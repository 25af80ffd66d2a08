package listener

/** Hands a room helper the room controller it acts on. */
interface RoomInstance {
    val controller: Any
}
