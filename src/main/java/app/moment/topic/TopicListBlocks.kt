package app.moment.topic

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/*
 * The first-commit functions beside this file as coroutine bodies, for the Java callers that launch
 * them as blocks. Each runs the function of the same name; [completion] is not used.
 */

/** [scrollToTopic] as a coroutine body. */
class ScrollToTopicCoroutine(
    private val fragment: TopicListFragment,
    private val completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scrollToTopic(fragment)
}
