/*
 * Sends a seat emotion to the room and handles the outcome. On success it records the monotonic
 * time in lastOperateTime. Failure code 40050 shows a dedicated toast. Any other result gets the
 * generic error toast and is logged.
 */
package app.emotion.play

import android.os.SystemClock
import app.chatroom.roomcall.RoomRepository
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.util2.AppUtils
import com.telvilia.chatroom.repository.room.proto.SendRoomSeatEmotionReq
import com.telvilia.vgo.R
import app.util4.ErrorHandler

suspend fun EmotionPlayViewModel.sendSeatEmotionCall(roomId: Long, emotionId: String, mediaUrl: String) {
    val result = RoomRepository.sendRoomSeatEmotionCoroutine(SendRoomSeatEmotionReq(roomId, emotionId))
    if (result is ApiSuccess) {
        lastOperateTime = SystemClock.elapsedRealtime()
        LogUtil.info("RoomEmotionPanelViewModel", "sendRoomSeatEmotion success url: $mediaUrl")
    } else if (result is Failure && result.code == 40050) {
        // Only this failure code gets its own message, and it is not logged.
        AppUtils.postShortToastRes(R.string.chatroom_applause_not_enough_message)
    } else {
        ErrorHandler.toastResultWithContext(AppUtils.appContext, result)
        LogUtil.logError("RoomEmotionPanelViewModel", "sendRoomSeatEmotion error: $result")
    }
}
