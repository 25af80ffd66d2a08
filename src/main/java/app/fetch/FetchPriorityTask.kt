package app.fetch

import android.os.Handler
import app.fetchcore.FetchLogger
import app.fetchcore.FileFetcher
import app.room.state.ResetTask
import app.settings.SortOrder

/**
 * The queue of a Fetch namespace: while it runs, a pass (ResetTask kind 5) on [handler] starts the
 * queued downloads of [downloadProvider] in order, as [fetcher] has room and the network allows;
 * a pass that could start nothing waits longer ([backoffTime]) before the next.
 */
class FetchPriorityTask(
    @JvmField val fetcher: FileFetcher,
    @JvmField val downloadProvider: DownloadProvider,
    @JvmField val contextHolder: NetworkContext,
    @JvmField val listenerCoordinator: ListenerCoordinator,
    @JvmField val logger: FetchLogger,
    private val handler: Handler,
    @JvmField val sortOrder: SortOrder = SortOrder.ASC
) {

    @JvmField
    val lock = Any()

    @Volatile
    private var running = false

    /** Milliseconds until the next pass. */
    @Volatile
    var backoffTime = DEFAULT_BACKOFF

    private val pass = ResetTask(5, this)

    fun isRunning(): Boolean = running

    fun start() {
        synchronized(lock) {
            if (running) return
            running = true
            backoffTime = DEFAULT_BACKOFF
        }
        handler.post(pass)
        logger.log("PriorityIterator started")
    }

    fun stop() {
        synchronized(lock) { running = false }
        handler.removeCallbacks(pass)
        logger.log("PriorityIterator stop")
    }

    /** Posts the next pass after [backoffTime]. */
    fun scheduleNext() {
        handler.removeCallbacks(pass)
        handler.postDelayed(pass, backoffTime)
    }

    /** Something changed (a download added or ended, the network back): a pass runs now. */
    fun wake() {
        backoffTime = DEFAULT_BACKOFF
        if (running) {
            handler.removeCallbacks(pass)
            handler.post(pass)
        }
    }

    companion object {
        const val DEFAULT_BACKOFF = 500L
    }
}

/** Where the queue reads its downloads: [database] is the namespace's app.fetchcore.FetchImpl. */
class DownloadProvider(@JvmField val database: Any)

/** The queue's view of the device: [tertiary] is the application context it checks networks with. */
class NetworkContext(@JvmField val tertiary: Any)

/** The queue's listeners: [mainListener] is the namespace's fetchtasks.FetchDownloader. */
class ListenerCoordinator(@JvmField val mainListener: Any)
