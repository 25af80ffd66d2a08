/*
 * Under joinMutex, leaves the media channel, waiting up to 10000 ms, but only while roomId is
 * still the current room.
 */
package app.chatroom

import kotlinx.coroutines.sync.withLock

class WaitForChannelCoroutine(
    private val controller: EnterRoomControllerImpl,
    private val roomId: String
) {
    suspend operator fun invoke() {
        controller.joinMutex.withLock {
            if (roomId == controller.roomState.roomId) {
                controller.mediaSdkController.leaveChannelAwait(10000L, false)
            }
        }
    }
}
