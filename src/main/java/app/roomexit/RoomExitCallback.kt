package app.roomexit

import listener.RoomInstance

/**
 * Gives the room-exit helper (the self-kicked monitor) its room controller; [kind] 3 is the
 * enter-room controller MyApplication passes.
 */
class RoomExitCallback(private val kind: Int, private val target: Any) : RoomInstance {
    override val controller: Any
        get() = target
}
