/*
 * Unblocks one user through the repository. On success it removes that user from both lists the
 * view model holds, data for the blacklist and secondary for search results, then notifies the
 * caller and the view model. Like BlockUserCoroutine, it can be launched as a coroutine block or
 * called directly.
 */
package app.blacklist.ui

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import analytics.Analytics
import com.telvilia.net.request.entity.SimpleResultCallback
import com.telvilia.vgo.R
import app.util4.ErrorHandler
import app.blacklist.BlacklistRepository
import app.net.error.ApiSuccess
import app.util2.AppUtils

class UnblockUserCoroutine(
    private val userId: Long,
    private val viewModel: BlacklistViewModel,
    private val callback: SimpleResultCallback,
) : suspend (CoroutineScope) -> Unit {
    // The launch form passes the completion slot of a compiled suspend lambda last; it is not used.
    constructor(userId: Long, viewModel: BlacklistViewModel, callback: SimpleResultCallback, completion: Continuation<*>?) : this(userId, viewModel, callback)

    override suspend fun invoke(p1: CoroutineScope) {
        invoke()
    }


    suspend fun invoke() {
        when (val result = BlacklistRepository.removeBlacklist(userId)) {
            is ApiSuccess -> {
                AppUtils.postShortToastRes(R.string.operation_succeed)
                // The id is wrapped in a list so that one predicate serves both lists. For
                // example, with userId 42 every row with id 42 is dropped from each list.
                val userIds = arrayListOf(userId)
                // Each list is changed in place and then posted again, so observers run again even
                // though the list object is the same. A null list is skipped.
                viewModel.data.value?.let { updated ->
                    updated.removeAll { user -> user.id in userIds }
                    viewModel.data.postValue(updated)
                }
                viewModel.secondary.value?.let { updated ->
                    updated.removeAll { user -> user.id in userIds }
                    viewModel.secondary.postValue(updated)
                }
                callback.onSuccess()
                viewModel.notifyChanged()
                Analytics.logEvent("app_unblock_user")
            }
            else -> {
                // On failure neither list is changed and the view model is not notified.
                ErrorHandler.toastResult(result)
                callback.onError(null)
            }
        }
    }
}
