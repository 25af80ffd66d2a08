/*
 * Mutes the viewModel's targetUid under the given userId for minute minutes using
 * disableUserSendMessage on the getSharedDatabase object, then reports the outcome by toast.
 * ApiSuccess shows the success text, a Failure with code 40020 shows the insufficient-authority
 * text, and every other result goes to ErrorHandler.toastResult.
 */
package app.chatroom.mute

import app.net.error.ApiSuccess
import app.util4.ErrorHandler
import app.net.error.Failure
import app.util2.AppUtils as ViewUtils
import com.telvilia.vgo.R

/**
 * 禁言
 */
suspend fun disableUserSendMessageCoroutine(
    userId: String,
    viewModel: MuteViewModel,
    minute: Int
) {
    val bus = app.support.AppUtils.getSharedDatabase()
    when (val result = bus.disableUserSendMessage(userId, viewModel.targetUid, minute)) {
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
