/*
 * Wraps one leaveRoomIfNeeded call so that a leave can run as its own child coroutine.
 */
package app.chatroom

class LeaveRoomTask(
    private val type: Int,
    private val sessionId: Long,
    private val roomId: String,
    private val controller: EnterRoomControllerImpl
) {
    suspend fun run() {
        controller.leaveRoomIfNeeded(roomId, type, sessionId)
    }
}
