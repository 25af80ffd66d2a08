package flowcatch

import kotlinx.coroutines.flow.FlowCollector

/** The handler of Flow.catch: runs with the downstream collector and the upstream failure. */
fun interface CatchHandler {
    suspend fun handle(collector: FlowCollector<Any?>, cause: Throwable)
}
