package app.paging

import android.os.Handler
import android.os.Looper
import androidx.paging.CombinedLoadStates
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Load-state listeners of a paged adapter. While postUpdates is true (the adapter is inside a
 * getItem call) new states are posted to the main thread instead of being sent at once.
 */
class LoadStateHolder {
    val postUpdates = MutableStateFlow(false)

    val listeners = CopyOnWriteArrayList<(CombinedLoadStates) -> Unit>()

    val mainHandler: Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }

    val dispatchRunnable = DispatchRunnable(this)

    /** Sends the latest posted states (b) to every listener, once. */
    class DispatchRunnable(private val holder: LoadStateHolder) : Runnable {
        @JvmField
        val b = AtomicReference<CombinedLoadStates?>(null)

        override fun run() {
            val states = b.getAndSet(null) ?: return
            holder.listeners.forEach { it(states) }
        }
    }
}
