package app.room.seat2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Launchable form of [removeChangeSeat]: takes [userId] (0 for the current user) off the room's
 * seat queue; [onDone] runs once the server has answered.
 */
class RemoveChangeSeatCoroutine(
    private val roomId: String,
    private val userId: Long,
    private val onComplete: Boolean,
    private val onDone: () -> Unit,
    private val nickName: String?,
) : suspend (CoroutineScope) -> Unit {
    // The launcher passes the completion slot of a compiled suspend lambda last; it is not used.
    constructor(roomId: String, userId: Long, onComplete: Boolean, onDone: () -> Unit, nickName: String?, completion: Continuation<*>?) :
        this(roomId, userId, onComplete, onDone, nickName)

    override suspend fun invoke(scope: CoroutineScope) {
        removeChangeSeat(roomId, userId, onComplete, onDone, nickName)
    }
}
