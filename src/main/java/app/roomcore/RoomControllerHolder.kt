package app.roomcore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import roomstate.RoomState

/** Holds the app's one room-entry controller. */
object RoomControllerHolder {
    val controller = RoomEntryController()
}

/**
 * The state of entering a room from the app's screens: the running entry job, the scope entries
 * run in, the request waiting to run and a sequence number that marks older requests outdated.
 * The room itself is the one the room store ([RoomState.roomStore]) holds.
 */
class RoomEntryController {
    var enterJob: Job? = null
    var scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    var pendingRequest: Any? = null
    var requestSeq = 0L

    /** The current room's state (its roomId is null outside a room). */
    val roomInfo
        get() = RoomState.roomStore.roomState

    /** Leaves [roomId] through the room store, as a plain user leave. */
    fun leaveRoom(roomId: String) {
        RoomState.roomStore.leaveRoom(1, 0L, roomId)
    }
}
