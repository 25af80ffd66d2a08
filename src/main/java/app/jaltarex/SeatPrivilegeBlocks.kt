package app.jaltarex

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/*
 * The first-commit functions beside this file as coroutine bodies, for the Java callers that launch
 * them as blocks. Each runs the function of the same name; [completion] is not used.
 */

/** [fetchPrivileges] as a coroutine body. */
class FetchPrivilegesCoroutine(
    private val viewModel: SeatPrivilegeViewModel,
    private val completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.fetchPrivileges()
}

/** [fetchJaltaRexStatus] as a coroutine body. */
class FetchJaltaRexStatus(
    private val viewModel: SeatPrivilegeViewModel,
    private val completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.fetchJaltaRexStatus()
}
