package app.moment.publish

import app.room.ui2.RoomOverlayController
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/*
 * The first-commit functions beside this file as coroutine bodies, for the Java callers that launch
 * them as blocks. Each runs the function of the same name; [completion] is not used.
 */

/** [resetSession] as a coroutine body. */
class ResetSessionContinuation(
    private val controller: RoomOverlayController,
    private val completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = resetSession(controller)
}
