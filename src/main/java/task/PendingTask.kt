package task

import kotlinx.coroutines.CompletableDeferred

/** Work that waits for its result: [complete] hands it over once; later calls change nothing. */
class PendingTask {
    private val result = CompletableDeferred<Any?>()

    fun complete(value: Any?): Boolean = result.complete(value)
}
