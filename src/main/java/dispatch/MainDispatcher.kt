/*
 * Each dispatch check and dispatch call goes straight to the held Dispatchers.Main instance, so
 * this object schedules work exactly as that dispatcher does.
 */
package dispatch

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.Runnable

/** The app's main-thread dispatcher: runs its blocks through [Dispatchers.Main]. */
object MainDispatcher : CoroutineDispatcher() {
    @JvmField
    val dispatcher: MainCoroutineDispatcher = Dispatchers.Main

    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        dispatcher.isDispatchNeeded(context)

    override fun dispatch(context: CoroutineContext, block: Runnable) =
        dispatcher.dispatch(context, block)

    /**
     * Named like the dispatcher it wraps, so debug output reads the same.
     */
    override fun toString(): String = "Dispatchers.Main"
}
