package app.fresco

import listener.RoomInstance

/**
 * Gives the room push dispatcher its room controller; [kind] 2 is the enter-room controller
 * MyApplication passes.
 */
class RoomPushCallback(private val kind: Int, private val target: Any) : RoomInstance {
    override val controller: Any
        get() = target
}
