package app.room.panel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Switches the room [roomId] to room mode 1 ([enable]) or 2 through [setRoomMode], which clears
 * RoomOperationViewModel.operating when it ends. Launched as a coroutine block.
 */
class RoomModeSwitchTask(val roomId: String, val enable: Boolean) : suspend (CoroutineScope) -> Unit {
    // The launch form passes the completion slot of a compiled suspend lambda second; it is not used.
    constructor(roomId: String, completion: Continuation<*>?, enable: Boolean) : this(roomId, enable)

    override suspend fun invoke(scope: CoroutineScope) {
        setRoomMode(roomId, enable)
    }
}
