/*
 * Leaves a room in two concurrent parts: a child coroutine runs LeaveRoomTask, and for some leave
 * types a leave request goes to RoomRepository. run returns only after the child finishes.
 */
package app.chatroom

import app.chatroom.roomcall.RoomRepository
import app.log.LogUtil
import app.net.error.ApiSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class LeaveRoomRequestTask(
    private val type: Int,
    private val sessionId: Long,
    private val roomId: String,
    private val controller: EnterRoomControllerImpl
) {
    suspend fun CoroutineScope.run() {
        LogUtil.info("ChatRoomBase", "[EnterRoomControllerImpl]leaveRoom roomId:$roomId")
        val leaveResultJob = async {
            LeaveRoomTask(type, sessionId, roomId, controller).run()
        }

        // Only types 0, 1 and 100001 notify the server; any other type, such as 4, skips the
        // request and only waits for LeaveRoomTask.
        val shouldRequest = type == 0 || type == 1 || type == 100001
        if (shouldRequest) {
            when (val result = RoomRepository.leaveRoom(roomId)) {
                is ApiSuccess -> {
                    LogUtil.debug("ChatRoomBase", "[EnterRoomControllerImpl]leaveRoom request success.")
                }

                else -> {
                    // A failed request is only logged and does not stop the local leave.
                    LogUtil.warn("ChatRoomBase", "[EnterRoomControllerImpl]leaveRoom request server fail. result:$result")
                }
            }
        }

        // Waiting here keeps run from returning before leaveRoomIfNeeded has completed.
        leaveResultJob.join()
    }
}
