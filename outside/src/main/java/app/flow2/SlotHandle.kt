/*
 * Lets a caller withdraw an element it placed in a Channel2 buffer: dispose locks the channel, and
 * if this handle still occupies its slot, empties it and asks the channel to clean up.
 */
package app.flow2

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.DisposableHandle

/**
 * Slot句柄，提供针对特定Slot的操作
 */
class SlotHandle<T>(
    val slot: Channel2<T>,
    val index: Long,
    val element: T?,
    val suspended: CancellableContinuation<Unit>?
) : DisposableHandle {
    
    override fun dispose() {
        synchronized(slot) {
            // Indices below headIndex() are behind the buffer's head, so there is nothing to
            // clear.
            if (index < slot.headIndex()) return@synchronized
            
            val buffer = slot.buffer!!
            // Masking maps the index into the ring, e.g. size 8 and index 13 give slot 5.
            val mask = buffer.size - 1
            if (buffer[index.toInt() and mask] === this) {
                // 清空此Slot
                setBufferAt(buffer, index, EMPTY_CELL)
                slot.cleanupBuffer()
            }
        }
    }
}
