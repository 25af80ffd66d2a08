/*
 * Routes a failed apply request by its code. Two codes mark the card accepted with true or false.
 * A third deletes the message before reporting it. Any other code is reported through
 * handleResult.
 */
package apply.notice

import com.telvilia.appbase.repository.apply.proto.ApplySysMsg
import app.dispatch3.MultiActionHolder
import app.net.error.Failure
import app.relation2.handleResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun handleApplyResultAction(failure: Failure, viewModel: ApplyCardViewModel, msg: ApplySysMsg, callback: MultiActionHolder) {
    when (failure.code) {
        30272 -> {
            viewModel.acceptCard(msg, true)
        }

        30273 -> {
            viewModel.acceptCard(msg, false)
        }

        30071 -> {
            // handleResult runs only after this deletion on IO has finished.
            withContext(Dispatchers.IO) {
                deleteApplySysMsgAction(failure, msg, viewModel)
            }
            handleResult(failure, callback)
        }

        else -> {
            handleResult(failure, callback)
        }
    }
}
