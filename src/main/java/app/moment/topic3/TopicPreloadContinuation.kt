package app.moment.topic3

import app.moment2.MomentTopicRepository
import app.moment.topic3.MomentTopicListFragment as PreloadHost
import kotlinx.coroutines.CoroutineScope

internal class TopicPreloadContinuation(
    private val host: PreloadHost,
    private val preloader: MomentTopicRepository
) : suspend (CoroutineScope) -> Unit {
    /**
     * The preloader is never used, and the scope is ignored.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Resolves the host's view model; nothing is done with the preloader here
        host.viewModel.run {}
    }
}
