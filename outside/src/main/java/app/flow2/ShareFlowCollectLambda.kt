/*
 * Returns a coroutine block that collects the flow into shared, either immediately or, under other
 * start strategies, only after a lazily created subscriber-count slot first reports a positive
 * count.
 */
package app.flow2

import kotlinx.coroutines.channels.BufferOverflow
import app.flowinternal.SharedSlot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal fun <T> shareFlowCollectLambda(flow: Flow<T>, shared: Channel2<T>): suspend CoroutineScope.() -> Unit = {
    // 启动策略为立即开始时，直接开始收集
    if (SharingStarted.configured === SharingStarted.immediate) {
        flow.collect(shared)
    } else {
        // 获取或创建订阅者数量流
        val slot = synchronized(shared) {
            // The slot is seeded with the current count, so subscribers that arrived earlier
            // already satisfy the wait.
            shared.subscriberCountFlow ?: SharedSlot(1, Int.MAX_VALUE, BufferOverflow.DROP_OLDEST).also { stateSlot ->
                // 使用当前订阅者数量初始化
                stateSlot.tryEmitValue(shared.subscriberCount)
                shared.subscriberCountFlow = stateSlot
            }
        }

        // 等待出现订阅者后再开始收集
        firstMatching(slot) { it > 0 }
        // Only the first positive count is awaited; nothing here pauses collection if the count
        // later drops to zero.
        flow.collect(shared)
    }
}
