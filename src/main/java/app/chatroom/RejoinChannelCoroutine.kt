/*
 * Rejoins the media channel for a room with the broadcast token and uid already stored in the room
 * state, under joinMutex.
 */
package app.chatroom

import kotlinx.coroutines.sync.withLock

class RejoinChannelCoroutine(
    private val controller: EnterRoomControllerImpl,
    private val roomId: String
) {
    suspend operator fun invoke() {
        controller.joinMutex.withLock {
            val token = controller.roomState.broadcastToken
            val uid = controller.roomState.broadcastUid
            // Does nothing unless the room is still current and not being left and both
            // credentials exist; the join token is passed as null.
            if (roomId == controller.roomState.roomId && roomId != controller.leavingRoomId && token != null && uid != null) {
                controller.mediaSdkController.joinRoomChannel(null, roomId, token, uid)
            }
        }
    }
}
