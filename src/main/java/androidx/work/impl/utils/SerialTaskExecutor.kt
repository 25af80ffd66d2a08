package androidx.work.impl.utils

import com.google.common.util.concurrent.d_2
import java.util.ArrayDeque
import java.util.concurrent.Executor

/**
 * Serial executor (the app's copy of WorkManager's SerialExecutorImpl): tasks run one after
 * another on [executor]; each is wrapped in a [d_2] of kind 28, which calls [b] under [d] when done.
 */
class SerialTaskExecutor(private val executor: Executor) : Executor {
    private val tasks = ArrayDeque<Runnable>()
    private var active: Runnable? = null

    @JvmField
    val d = Any()

    override fun execute(command: Runnable) {
        synchronized(d) {
            tasks.add(d_2(this, 28, command))
            if (active == null) {
                b()
            }
        }
    }

    /** Starts the next queued task; called with [d] held. */
    fun b() {
        active = tasks.poll()
        active?.let { executor.execute(it) }
    }
}
