/*
 * Lifts a send-message ban on the viewModel's targetUid under the given userId through
 * enableUserSendMessage on the getSharedDatabase object. Toasts match the mute call: success text
 * on ApiSuccess, the insufficient-authority text for Failure code 40020, and
 * ErrorHandler.toastResult for everything else.
 */
package app.chatroom.mute

import app.net.error.ApiSuccess
import app.util4.ErrorHandler
import app.net.error.Failure
import app.util2.AppUtils as ViewUtils
import com.telvilia.vgo.R

/**
 * 解除禁言
 */
suspend fun enableUserSendMessageCoroutine(
    userId: String,
    viewModel: MuteViewModel
) {
    val bus = app.support.AppUtils.getSharedDatabase()
    when (val result = bus.enableUserSendMessage(userId, viewModel.targetUid)) {
        is ApiSuccess -> {
            ViewUtils.postShortToastRes(R.string.operation_succeeded)
        }

        is Failure -> {
            val code = result.code
            when (code) {
                // 无权限操作
                40020 -> {
                    ViewUtils.postShortToastRes(R.string.you_have_insufficient_authority_to_operate)
                }

                else -> ErrorHandler.toastResult(result)
            }
        }

        else -> ErrorHandler.toastResult(result)
    }
}
