/*
 * Reports a Failure from a coroutine: code 30076 posts a ResetTask through the main handler, and
 * any other code goes to ErrorHandler.toastResult.
 */
package app.friend.sysmsg

import app.net.error.Failure
import app.room.state.ResetTask
import app.threading.HandlerThreads
import app.util4.ErrorHandler
import kotlinx.coroutines.CoroutineScope

class SysMsgMainPoster(val event: Failure) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (event.code == 30076) {
            HandlerThreads.getMainHandler().post(ResetTask(12, event))
        } else {
            ErrorHandler.toastResult(event)
        }
    }
}
