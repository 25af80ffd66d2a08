package app.stream

import kotlinx.coroutines.flow.FlowCollector

/** Forwards every value to [downstream]; [count] is the holder's count it was made with. */
class ForwardingCollector(
    private val downstream: FlowCollector<Any>,
    val count: Int
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        downstream.emit(value)
    }
}
