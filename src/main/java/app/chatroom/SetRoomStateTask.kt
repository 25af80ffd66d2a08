/*
 * Applies admin and lock flags to the controller's roomState under callMutex, but only while
 * roomState still refers to roomId, so an update for a room already left is dropped.
 */
package app.chatroom

class SetRoomStateTask(
    private val owner: EnterRoomControllerImpl,
    private val roomId: String,
    private val isAdmin: Boolean,
    private val isLocked: Boolean
) {
    suspend fun run() {
        val callMutex = owner.callMutex
        callMutex.lock()
        try {
            if (owner.roomState.roomId == roomId) {
                val state = owner.roomState
                if (state.roomId == roomId) {
                    state.isRoomAdmin = isAdmin
                    state.isLocked = isLocked
                    // Admin is only ever granted here; when isAdmin is false, adminRole and
                    // adminLiveData keep their current values.
                    if (isAdmin) {
                        state.adminRole = true
                        state.adminLiveData.postValue(true)
                    }
                    state.refresh()
                }
            }
        } finally {
            callMutex.unlock()
        }
    }
}
