package scheduler

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Runnable

/** The app's dispatcher for blocking I/O: runs its blocks on the pool of [Dispatchers.IO]. */
object IoDispatcher : CoroutineDispatcher() {
    @JvmField
    val instance: IoDispatcher = this

    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        Dispatchers.IO.isDispatchNeeded(context)

    override fun dispatch(context: CoroutineContext, block: Runnable) =
        Dispatchers.IO.dispatch(context, block)

    override fun toString(): String = "Dispatchers.IO"
}
