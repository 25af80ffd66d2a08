package app.moment

import kotlinx.coroutines.CoroutineScope
import login2.CaptchaResultCallback
import kotlin.coroutines.Continuation

/*
 * The first-commit functions beside this file as coroutine bodies, for the Java callers that launch
 * them as blocks. Each runs the function of the same name; [completion] is not used.
 */

/** [fetchUserMomentListingJob] as a coroutine body. */
class FetchUserMomentListingJob(
    private val viewModel: MomentListViewModel,
    private val repository: CaptchaResultCallback?,
    private val completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.fetchUserMomentListingJob(repository)
}
