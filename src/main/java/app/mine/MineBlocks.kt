package app.mine

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/*
 * The first-commit functions beside this file as coroutine bodies, for the Java callers that launch
 * them as blocks. Each runs the function of the same name; [completion] is not used.
 */

/** [_GetUserInfoProgressSuspend__] as a coroutine body. */
class UserInfoProgressCoroutine(
    private val viewModel: MineViewModel,
    private val completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = _GetUserInfoProgressSuspend__(viewModel)
}

/** [_GetLatestSysPropIdSuspend__] as a coroutine body. */
class LatestSysPropCoroutine(
    private val viewModel: MineViewModel,
    private val completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = _GetLatestSysPropIdSuspend__(viewModel)
}
