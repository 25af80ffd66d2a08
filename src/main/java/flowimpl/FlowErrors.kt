package flowimpl

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The upstream-failure capture behind Flow.catch. */
object FlowErrors {

    /**
     * Collects [flow] into [collector] and returns the exception the upstream failed with, or null
     * when it completed. A failure thrown by the collector itself (downstream) is rethrown, never
     * returned, so the catch handler sees upstream failures only.
     */
    @JvmStatic
    suspend fun catchUpstream(flow: Flow<Any?>, collector: FlowCollector<Any?>): Throwable? {
        var fromDownstream: Throwable? = null
        try {
            flow.collect { value ->
                try {
                    collector.emit(value)
                } catch (e: Throwable) {
                    fromDownstream = e
                    throw e
                }
            }
        } catch (e: Throwable) {
            val downstream = fromDownstream
            // A cancellation of this collecting coroutine is rethrown, as a downstream failure is.
            val job = currentCoroutineContext()[Job]
            if (e === downstream || job != null && job.isCancelled && e is CancellationException) {
                throw e
            }
            if (downstream == null) {
                return e
            }
            if (e is CancellationException) {
                downstream.addSuppressed(e)
                throw downstream
            }
            e.addSuppressed(downstream)
            throw e
        }
        return null
    }
}
