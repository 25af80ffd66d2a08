package coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Starts the app's coroutine bodies. The bodies are compiled suspend lambdas (Function2 of scope and
 * continuation); [mask] follows Kotlin's default-argument mask: bit 1 leaves the context empty, bit 2
 * starts the body with the default start.
 */
object CoroutineLauncher {

    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: Function2<*, *, *>,
        mask: Int
    ): Job {
        val ctx = if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context
        val st = if (mask and 2 != 0 || start == null) CoroutineStart.DEFAULT else start
        @Suppress("UNCHECKED_CAST")
        return scope.launch(ctx, st, block as suspend CoroutineScope.() -> Unit)
    }

    /** The same launch for bodies written as Kotlin suspend functions of the scope. */
    @JvmStatic
    @JvmName("launchBody")
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int
    ): Job = launch(scope, context, start, block as Function2<*, *, *>, mask)

    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart? = null,
        block: suspend CoroutineScope.() -> Unit
    ): Job = scope.launch(context, start ?: CoroutineStart.DEFAULT, block)

    /** Runs [block] on the calling thread until it completes and returns its result. */
    @JvmStatic
    fun runSuspend(block: Function2<*, *, *>): Any? {
        @Suppress("UNCHECKED_CAST")
        return runBlocking(EmptyCoroutineContext, block as suspend CoroutineScope.() -> Any?)
    }

    /** Runs the suspend body [block] on the calling thread until it completes and returns its result. */
    @JvmStatic
    @JvmName("runSuspendBody")
    fun <T> runSuspend(block: suspend CoroutineScope.() -> T): T = runBlocking(EmptyCoroutineContext, block)

    suspend fun joinAll(jobs: Collection<Job>) = jobs.joinAll()
}
