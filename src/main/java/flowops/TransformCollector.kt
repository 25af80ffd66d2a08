package flowops

import kotlinx.coroutines.flow.FlowCollector
import snapshot.StateHolder

/**
 * Collector of a mapped flow's upstream: each value goes through [step] and the result is emitted
 * to [downstream]. [kind] is the number of the site that built it.
 */
class TransformCollector(
    private val downstream: FlowCollector<Any?>,
    val kind: Int,
    private val step: StateHolder,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        downstream.emit(step.apply(value))
    }
}
