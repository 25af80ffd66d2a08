package app.emotion.play

import app.chatroom.emotion.EmotionListRepository
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.util4.ErrorHandler
import app.util2.AppUtils

private const val TAG = "RoomEmotionPanelViewModel"

/**
 * Fetches the emotion tabs and hands them to the view model; on failure the error is shown and logged.
 */
internal suspend fun RoomEmotionPanelViewModel.fetchEmotionListSuspend() {
    // Any result that is not ApiSuccess counts as a failure, and the view model is then not
    // updated.
    when (val result = EmotionListRepository.fetchEmotionList()) { // 单例
        is ApiSuccess -> {
            LogUtil.debug(TAG, "fetch emotion list success")
            this.onEmotionListFetched(result.data.emotionsTab)
        }

        else -> {
            ErrorHandler.toastResultWithContext(AppUtils.appContext, result)
            LogUtil.logError(TAG, "fetch emotion list error: $result")
        }
    }
}
