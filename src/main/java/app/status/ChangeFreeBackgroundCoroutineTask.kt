package app.status

import app.room.callbacks.RoomActionHandler
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Launchable form of [changeFreeBackgroundCoroutine]: switches the room to a free system
 * background and reports the result to [callback].
 */
class ChangeFreeBackgroundCoroutine(
    private val roomId: String,
    private val backgroundId: Long,
    private val callback: RoomActionHandler,
) : suspend (CoroutineScope) -> Unit {
    // The launcher passes the completion slot of a compiled suspend lambda last; it is not used.
    constructor(roomId: String, backgroundId: Long, callback: RoomActionHandler, completion: Continuation<*>?) :
        this(roomId, backgroundId, callback)

    override suspend fun invoke(scope: CoroutineScope) {
        changeFreeBackgroundCoroutine(backgroundId.toString(), roomId.toLong(), callback)
    }
}
