/*
 * Starts the moment info fetch and the comment load as two concurrent children of the given scope
 * and suspends until both jobs complete.
 */
package loading

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

class StartCommentLoadsCoroutine(private val viewModel: MomentCommentViewModel) {
    suspend fun run(scope: CoroutineScope) {
        val jobs = mutableListOf<Job>()

        jobs.add(
            scope.launch {
                viewModel.fetchUserMomentInfo()
            }
        )

        jobs.add(
            scope.launch {
                viewModel.loadComments()
            }
        )

        joinAll(*jobs.toTypedArray())
    }
}
