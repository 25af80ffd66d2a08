/*
 * One function type dispatches on kind: each kind casts me to the type it acts on and p1 to the
 * argument it expects, and a mismatched cast throws ClassCastException. Most kinds return Unit.
 * Kinds 6 and 7 return a Boolean match test, and kind 9 returns an encoded string or null.
 */
package app.futures

import kotlinx.coroutines.channels.ProducerScope as SimpleProducerScope
import app.flow2.ChannelScope as BannerBinding
import app.adapter.FunctionHandler
import app.alphabet.MultiTypeAdapter
import fetchtasks.Event
import app.flow.ErrorResult
import app.flow.FileCache
import kotlinx.coroutines.channels.SendChannel
import app.loading.Loader
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.paging.LoadStateHolder
import androidx.paging.PagedList
import com.google.common.util.concurrent.ListenableFuture
import java.lang.ref.WeakReference
import java.net.URLEncoder
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONObject

/**
 * Single-argument callback whose behaviour is selected by [kind]; [me] is the object it acts on.
 */
class ResultCallback : (Any?) -> Any? {

    /**
     * Any kind other than 0 through 9, including negative values, falls through to the Event
     * branch.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> Unit.also {
            val error = p1 as Throwable?
            val that = me as JobFuture
            val future = that.future
            when {
                // A job that finishes without error does not set a value here, so the future must
                // already be done, or require throws IllegalArgumentException.
                error == null -> require(future.isDone)
                // Cancellation cancels the future; any other error is stored unwrapped to its
                // cause when it has one.
                error is CancellationException -> future.cancel(true)
                else -> future.setException(error.cause ?: error)
            }
        }
        1 -> Unit.also {
            (me as ListenableFuture<*>).cancel(false)
        }
        2 -> Unit.also {
            // A null throwable means normal completion, so no error is recorded; compareAndSet
            // keeps whatever state was set first.
            val error = p1 as Throwable? ?: return@also
            (me as FileCache).state.compareAndSet(null, ErrorResult(error))
        }.also {
            val cache = me as FileCache
            // This runs on success and failure alike, removing the file's path from the shared
            // registry under the same lock other users hold.
            synchronized(FileCache.lock) { FileCache.activeFiles.remove(cache.file().absolutePath) }
        }
        3 -> Unit.also {
            val loadStates = p1 as CombinedLoadStates
            val holder = me as LoadStateHolder

            when {
                // Without posting, listeners run synchronously on the calling thread. With
                // posting, the pending runnable is removed and the newest states are stored before
                // reposting, so a burst of updates dispatches only the latest.
                !holder.postUpdates.value -> holder.listeners.forEach { it(loadStates) }
                else -> holder.mainHandler.value.run {
                    removeCallbacks(holder.dispatchRunnable)
                    (holder.dispatchRunnable.b as AtomicReference<Any?>).set(loadStates)
                    post(holder.dispatchRunnable)
                }
            }
        }
        4 -> Unit.also {
            ((me as BannerBinding).delegate as SendChannel<Any?>).close(null)
        }
        5 -> Unit.also {
            (me as SimpleProducerScope<*>).close(null)
        }
        6 -> {
            val ref = p1 as WeakReference<*>
            // True when the reference is cleared or holds exactly me by identity, not by equals.
            ref.get() == null || ref.get() === me as PagedList.Callback
        }
        7 -> {
            val ref = p1 as WeakReference<*>
            ref.get() == null || ref.get() === me as FunctionHandler
        }
        8 -> Unit.also {
            val loadStates = p1 as CombinedLoadStates
            val loadState = loadStates.append
            val adapter = me as MultiTypeAdapter
            // For example, going from a loading or error state to one that is neither removes the
            // item at position 0. The reverse inserts one item, and loading to error changes it. A
            // change between two states that are neither is stored without any notify.
            if (adapter.loadState != loadState) {
                val e1 = MultiTypeAdapter.isLoadingOrError(adapter.loadState)
                val e2 = MultiTypeAdapter.isLoadingOrError(loadState)
                when {
                    e1 && !e2 -> adapter.notifyItemRemoved(0)
                    e2 && !e1 -> adapter.notifyItemRangeInserted(0, 1)
                    e1 && e2 -> adapter.notifyItemChanged(0)
                }
                adapter.loadState = loadState
            }
        }
        9 -> {
            // For key "a b" with value 1 this yields "a+b=1"; an absent key or an encoding
            // exception gives null.
            val key = p1 as String
            (me as JSONObject).opt(key)?.let { value ->
                try {
                    """${URLEncoder.encode(key, "UTF-8")}=${URLEncoder.encode(value.toString(), "UTF-8")}"""
                } catch (e: Exception) {
                    null
                }
            }
        }
        else -> {
            val event = p1 as Event
            when {
                // Only an unhandled event triggers work; loadAll().get() blocks this thread, and
                // marking the event handled makes repeats no-ops.
                !event.handled -> Unit.also {
                    val that = me as Loader
                    that.prepare()
                    val list = that.store.loadAll().get()
                    that.publish(list, false)
                    that.publish(list, true)
                    event.handled = true
                }
                else -> Unit
            }
        }
    }

    /**
     * Selects the branch in invoke and is fixed at construction.
     */
    @JvmField
    val kind: Int

    @JvmField
    val me: Any?

    constructor(
        kind: Int,
        value: Any?
    ) {
        this.kind = kind
        me = value
    }
}
