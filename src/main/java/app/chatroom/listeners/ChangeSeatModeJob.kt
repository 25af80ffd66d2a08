package app.chatroom.listeners

import logging.ErrorLogger
import app.util4.ErrorHandler
import app.support.AppUtils
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.net.error.Failure

class ChangeSeatModeJob(
    private val viewModel: ChatRoomBaseViewModel,
    private val action: ChatRoomActivityAction
) {
    suspend operator fun invoke() {
        // Without a room id this runs the callback and returns, so the callback runs in every
        // case.
        val roomId = viewModel.chatRoomLogic.roomId ?: run {
            action.invoke()
            return
        }
        val result = AppUtils.getSharedDatabase().changeSeatMode(1, roomId)
        if (result is ApiSuccess) {
            com.bumptech.glide.load.engine.i_2.p(result, "changeSeatModeType success: ", "ChatRoomBaseViewModel")
        } else if (result is Failure) {
            ErrorHandler.toastResult(result)
            LogUtil.logError("ChatRoomBaseViewModel", "changeSeatModeType failed: " + result)
        } else {
            ErrorLogger.logFailure(result, result, "changeSeatModeType failed: ", "ChatRoomBaseViewModel")
        }
        // The callback runs whatever the outcome
        action.invoke()
    }
}
