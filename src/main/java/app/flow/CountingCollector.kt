package app.flow

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * Passes on at most [limit] values to [downstream]; [consumed] counts the values seen, so later
 * values are dropped once the limit is reached.
 */
class CountingCollector(
    private val consumed: Ref.IntRef,
    private val limit: Int,
    private val downstream: FlowCollector<Any>
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        consumed.element++
        if (consumed.element <= limit) {
            downstream.emit(value)
        }
    }
}
