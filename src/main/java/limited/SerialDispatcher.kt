package limited

import com.google.common.util.concurrent.d_2
import kotlinx.coroutines.CoroutineDispatcher
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.coroutines.CoroutineContext

/**
 * Runs the blocks dispatched to it on [dispatcher], at most [parallelism] at a time: each worker
 * (a [d_2] of kind 14) runs queued blocks until [nextTask] finds the queue empty.
 */
class SerialDispatcher(
    @JvmField val dispatcher: CoroutineDispatcher,
    private val parallelism: Int
) : CoroutineDispatcher() {

    private val queue = ConcurrentLinkedQueue<Runnable>()
    private val workerLock = Any()
    private var runningWorkers = 0

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        queue.add(block)
        if (!tryAllocateWorker()) return
        val task = nextTask() ?: return
        dispatcher.dispatch(this, d_2(task, 14, this))
    }

    private fun tryAllocateWorker(): Boolean {
        synchronized(workerLock) {
            if (runningWorkers >= parallelism) return false
            runningWorkers++
            return true
        }
    }

    /** The next queued block, or null after releasing the caller's worker slot when none is left. */
    fun nextTask(): Runnable? {
        while (true) {
            val next = queue.poll()
            if (next != null) return next
            synchronized(workerLock) {
                runningWorkers--
                if (queue.isEmpty()) return null
                runningWorkers++
            }
        }
    }
}
