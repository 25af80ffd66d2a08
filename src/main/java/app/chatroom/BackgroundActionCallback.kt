package app.chatroom

import kotlinx.coroutines.CoroutineScope

/**
 * Waits, while switching rooms, for the old room's media channel to close (at most 10 s); the
 * result tells whether it closed in time. Run as an async task beside the new join request.
 */
class BackgroundActionCallback(private val controller: EnterRoomControllerImpl) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = controller.checkRoomLeftTimeout()
}
