/*
 * Handles a failed reject by its code: two codes mark the card accepted with true or false, and
 * the others show a toast. The failure is logged for every code.
 */
package apply.notice

import com.telvilia.appbase.repository.apply.proto.ApplySysMsg
import app.util4.ErrorHandler
import app.net.error.Failure
import app.log.LogUtil

internal suspend fun rejectFailAction(failure: Failure, msg: ApplySysMsg, viewModel: ApplyCardViewModel) {
    when (failure.code) {
        30272 -> {
            viewModel.acceptCard(msg, true)
        }

        30273 -> {
            viewModel.acceptCard(msg, false)
        }

        else -> {
            ErrorHandler.toastResult(failure)
        }
    }
    LogUtil.logError("ApplySysMsgViewModel", "reject failed $failure")
}
