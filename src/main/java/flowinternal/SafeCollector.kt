package flowinternal

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext

/**
 * Collector that a flow's start action emits through: values go on to [collector], the downstream
 * collecting in [collectContext]. [releaseIntercepted] is called once the action ends; this
 * collector holds nothing to release.
 */
class SafeCollector<T>(private val collector: FlowCollector<T>, val collectContext: CoroutineContext) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(value)
    }

    fun releaseIntercepted() {
    }
}
