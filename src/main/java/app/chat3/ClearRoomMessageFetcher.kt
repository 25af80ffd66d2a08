/*
 * Asks RoomRepository to clear one room's chat messages. Only a failed result reaches onClearDone,
 * through onError with the result's code, and is then logged; success calls nothing.
 */
package app.chat3

import app.callback.ErrorCodeCallback
import app.chatroom.roomcall.RoomRepository
import app.log.LogUtil
import app.net.error.ApiSuccess
import com.telvilia.chatroom.repository.room.proto.ClearRoomMessageReq
import com.telvilia.net.request.entity.BaseRequest

class ClearRoomMessageFetcher(
    private val roomId: String,
    private val onClearDone: ErrorCodeCallback,
) {

    /**
     * Suspends until the repository call returns, so it must be called from a coroutine.
     */
    suspend fun requestClear() {
        val result = RoomRepository.clearRoomMessage(
            BaseRequest(ClearRoomMessageReq(roomId))
        )
        if (result !is ApiSuccess) {
            onClearDone.onError(result.code())

            LogUtil.logError(TAG, "requestClearChatRoomMessage failed, error: $result")
        }
    }

    companion object {
        private const val TAG = "ChatRoomMsgViewModel"
    }
}
