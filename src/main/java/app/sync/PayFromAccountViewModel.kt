package app.sync

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The block GameRoomsFragment launches in its view's lifecycle scope: while the view stays
 * resumed it runs the resume work ([collectWhileResumed]), which refreshes the list once.
 */
class PayFromAccountViewModel(
    private val fragment: GameRoomsFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.collectWhileResumed()
    }
}
