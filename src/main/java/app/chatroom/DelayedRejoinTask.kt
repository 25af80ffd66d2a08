package app.chatroom

import kotlinx.coroutines.delay

class DelayedRejoinTask(
    private val delayMillis: Long,
    private val roomId: String,
    private val controller: EnterRoomControllerImpl,
    private val password: String?,
    private val source: String?,
    private val listener: RoomStateCallback?
) {
    /**
     * Rejoins after an optional delay, unless the user has left or switched rooms meanwhile.
     */
    suspend fun run() {
        if (delayMillis > 0L) {
            delay(delayMillis)
        }
        // Checked after the delay because leaving may happen while waiting.
        if (roomId == controller.leavingRoomId || controller.roomState.roomId != roomId) {
            return
        }
        val resultHandler = RejoinResultHandler(source, listener, controller, roomId)
        // Submitted as a reconnect (true), so the fresh-join guards do not apply; it runs once the
        // media engine is ready.
        controller.mediaSdkController.whenInitialized {
            LaunchRoomCoroutineAction(controller, true, roomId, resultHandler, null, password, null, null, null).invoke()
        }
    }
}
