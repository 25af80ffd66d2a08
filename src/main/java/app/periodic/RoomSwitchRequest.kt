package app.periodic

import roomstate.RoomState

/**
 * The pending resume of the seat monitor ([RoomState.sessionHelper]) posted on the IO thread; the
 * end of a session cancels it before turning the monitor off.
 */
class RoomSwitchRequest : Runnable {
    override fun run() {
        RoomState.sessionHelper.enabled = true
    }
}
