package androidx.work.impl.utils

import com.google.common.util.concurrent.d_2
import java.util.ArrayDeque
import java.util.concurrent.Executor

/**
 * Serial executor (the app's copy of WorkManager's SerialExecutorImpl): tasks run one after
 * another on [executor]; each is wrapped in a [d_2] of kind 28, which calls [scheduleNext] under [lock] when done.
 */
class SerialTaskExecutor(private val executor: Executor) : Executor {
    private val tasks = ArrayDeque<Runnable>()
    private var active: Runnable? = null

    @JvmField
    val lock = Any()

    override fun execute(command: Runnable) {
        synchronized(lock) {
            tasks.add(d_2(this, 28, command))
            if (active == null) {
                scheduleNext()
            }
        }
    }

    /** Starts the next queued task; called with [lock] held. */
    fun scheduleNext() {
        active = tasks.poll()
        active?.let { executor.execute(it) }
    }
}
