/*
 * A flow collector that works in one of two modes sharing a counter. The secondary constructor
 * selects mode 0, which wraps each value in IndexedValue with the next counter number. The primary
 * constructor keeps mode 1, which unwraps IndexedValue and forwards only values whose index is
 * above the counter.
 */
package app.flow2

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class IndexingCollector(
    private val counter: Ref.IntRef,
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {

    // 复用现有collector，添加索引
    constructor(downstream: FlowCollector<Any?>, counter: Ref.IntRef) : 
        this(counter, downstream) {
        // Runs after the property initializer below, so it overrides the default of 1.
        this.mode = 0
    }
    
    private var mode: Int = 1 // 默认为已索引模式
    
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // 为值添加索引
                val index = counter.element
                counter.element = index + 1
                
                // A negative index means the counter wrapped past Int.MAX_VALUE.
                if (index < 0) {
                    throw ArithmeticException("Index overflow has happened")
                }
                
                downstream.emit(IndexedValue(index, value))
            }
            else -> {
                // 已经索引的值，提取并转发
                val (index, downstreamValue) = value as IndexedValue<*>
                // Strictly greater: with the counter at 3, index 3 is dropped, while index 5 is
                // emitted and the counter becomes 5.
                if (index > counter.element) {
                    downstream.emit(downstreamValue)
                    counter.element = index
                }
            }
        }
    }
}
