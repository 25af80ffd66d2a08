/*
 * Wraps two moment actions as coroutine bodies: each class keeps its arguments and, when invoked,
 * passes them to the matching suspend function, ignoring the scope.
 */
package app.moment

import com.telvilia.net.request.entity.SimpleResultCallback
import app.ui.dispatch3.AnalyticsEvent
import kotlinx.coroutines.CoroutineScope

/** Coroutine body of [MomentListViewModel.setMomentPinned]. */
class ToggleMomentPinTask(
    private val momentId: Long,
    private val pinned: Boolean,
    private val callback: AnalyticsEvent,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        toggleMomentPin(momentId, pinned, callback)
    }
}

/** Coroutine body of [MomentListViewModel.deleteMoment]. */
class DeleteMomentTask(
    private val momentId: Long,
    private val callback: SimpleResultCallback,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Same call that DeleteUserMomentJob makes; this class lacks its extra completion-slot
        // constructor.
        deleteUserMomentJob(momentId, callback)
    }
}
