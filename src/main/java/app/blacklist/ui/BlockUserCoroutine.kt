/*
 * Blocks one user through the repository and reports the result to a caller's callback and to the
 * view model. Because of the suspend-function type and the extra constructor, it can be passed as
 * the block of a coroutine launch. Both entry points end up in the no-argument invoke.
 */
package app.blacklist.ui

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import analytics.Analytics
import props.PropsCallback
import com.telvilia.vgo.R
import app.util4.ErrorHandler
import app.blacklist.BlacklistRepository
import app.net.error.ApiSuccess
import app.util2.AppUtils

class BlockUserCoroutine(
    private val userId: Long,
    private val callback: PropsCallback,
    private val viewModel: BlacklistViewModel,
) : suspend (CoroutineScope) -> Unit {
    // The launch form passes the completion slot of a compiled suspend lambda last; it is not used.
    constructor(userId: Long, callback: PropsCallback, viewModel: BlacklistViewModel, completion: Continuation<*>?) : this(userId, callback, viewModel)

    override suspend fun invoke(p1: CoroutineScope) {
        invoke()
    }


    suspend fun invoke() {
        // Any result other than ApiSuccess counts as a failure: the error handler shows a toast,
        // then onError is called with no cause.
        when (val result = BlacklistRepository.addBlacklist(userId)) {
            is ApiSuccess -> {
                AppUtils.postShortToastRes(R.string.operation_succeed)
                callback.onSuccess()
                // The view model is notified only on success, after the caller's onSuccess has
                // run.
                viewModel.notifyChanged()
                Analytics.logEvent("app_block_user")
            }
            else -> {
                ErrorHandler.toastResult(result)
                callback.onError(null)
            }
        }
    }
}
