/*
 * Adapts a coroutine Job into a Guava ListenableFuture. A SettableFuture holds the result, and a
 * kind-0 ResultCallback registered on the job's completion settles it. Every ListenableFuture
 * method delegates to that one future, so listeners, get and cancel all see whatever the callback
 * sets.
 */
package app.futures

import androidx.work.impl.utils.futures.SettableFuture
import kotlinx.coroutines.Job
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Future that is settled from the outcome of [job] once it completes.
 */
class JobFuture(job: Job) : ListenableFuture<Any?> {

    @JvmField
    val future: SettableFuture<Any?> = SettableFuture.create()

    init {
        // The callback keeps this instance; when the job completes it cancels the future, fails
        // it, or checks that it is already done.
        val callback = ResultCallback(0, this)
        job.invokeOnCompletion { callback(it) }
    }

    override fun addListener(r: Runnable, e: Executor) = future.addListener(r, e)

    override fun cancel(mayInterruptIfRunning: Boolean) = future.cancel(mayInterruptIfRunning)

    override fun get(): Any? = future.get()

    override fun isCancelled() = future.isCancelled

    override fun isDone() = future.isDone

    @Throws(InterruptedException::class, TimeoutException::class)
    override fun get(
        timeout: Long,
        unit: TimeUnit
    ): Any? = future.get(
        timeout,
        unit
    )
}
