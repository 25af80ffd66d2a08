package app.chatroom.media

import app.chatroom.EnterRoomControllerImpl
import app.chatroom.RejoinChannelCoroutine
import app.log.LogUtil
import app.rtc.ChatRoomMediaController
import kotlinx.coroutines.launch

/**
 * Keeps the room's media (voice) channel bound to the room the user is in: when the channel drops
 * while the room is still active, or a rejoin of the room succeeds without a channel, the channel
 * is joined again with the broadcast token of the last join.
 */
class RoomMediaBinder(
    private val controller: EnterRoomControllerImpl,
    private val mediaController: ChatRoomMediaController
) {

    fun onRoomEntered(roomId: String, isReconnect: Boolean) {
        LogUtil.info(TAG, "room entered roomId:$roomId, reconnect:$isReconnect, channel:${mediaController.currentChannelId}")
        if (isReconnect && mediaController.currentChannelId == null) {
            rejoinChannel(roomId)
        }
    }

    fun onRoomLeft(roomId: String, code: Int) {
        LogUtil.info(TAG, "room left roomId:$roomId, code:$code")
    }

    fun onRejoinResult(isSuccess: Boolean) {
        val roomId = controller.roomState.roomId ?: return
        if (isSuccess && mediaController.currentChannelId == null) {
            rejoinChannel(roomId)
        }
    }

    fun onChannelEntered() {
        LogUtil.info(TAG, "channel entered:${mediaController.currentChannelId}")
    }

    fun onChannelLeft() {
        val roomId = controller.roomState.roomId ?: return
        // A channel left because the room is being left is not joined again.
        if (controller.isRoomActive() && roomId != controller.leavingRoomId) {
            rejoinChannel(roomId)
        }
    }

    private fun rejoinChannel(roomId: String) {
        LogUtil.info(TAG, "rejoin channel roomId:$roomId")
        controller.scope.launch {
            RejoinChannelCoroutine(controller, roomId)()
        }
    }

    companion object {
        private const val TAG = "RoomMediaBinder"
    }
}
