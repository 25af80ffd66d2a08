/*
 * Writes a new user count into roomState's roomInfo under callMutex, and skips the update once
 * roomState has moved to another room.
 */
package app.chatroom

class SetUsersCountTask(
    private val owner: EnterRoomControllerImpl,
    private val roomId: String,
    private val usersCount: Long
) {
    suspend fun run() {
        val callMutex = owner.callMutex
        callMutex.lock()
        try {
            if (owner.roomState.roomId == roomId) {
                val state = owner.roomState
                if (state.roomId == roomId) {
                    // When roomInfo is null the count is dropped, but refresh still runs.
                    state.roomInfo?.usersCount = usersCount
                    state.refresh()
                }
            }
        } finally {
            callMutex.unlock()
        }
    }
}
