package app.launch

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/*
 * The first-commit functions beside this file as coroutine bodies, for the Java callers that launch
 * them as blocks. Each runs the function of the same name; [completion] is not used.
 */

/** [loadMyRooms] as a coroutine body. */
class LoadMyRoomsContinuation(
    private val viewModel: ScopedLaunchViewModel,
    private val completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadMyRooms(viewModel)
}
