package fetchtasks

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.HandlerThread
import app.dispatch.ActionDispatcher
import app.fetch.DownloadProvider
import app.fetch.FetchPriorityTask
import app.fetch.ListenerCoordinator
import app.fetch.NetworkContext
import app.fetchcore.DownloadStore
import app.fetchcore.FetchImpl
import app.fetchcore.FetchLogger
import app.fetchcore.FetchStatus
import app.fetchcore.FileFetcher
import app.settings.DownloadPriority
import app.settings.NetworkPolicy
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error as FetchError
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.database.DownloadInfo
import com.tonyodev.fetch2core.Func
import download.FetchHandler
import downloader.FetchDelegate
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import okhttp3.OkHttpClient

/**
 * One Fetch namespace: downloads are enqueued by url and file, run through OkHttp by the queue,
 * and reported to the [listeners]; callbacks given to [enqueue] and [delete] run on the main
 * thread. Requests are handled in order on [executor].
 */
class FetchManager(
    context: Context,
    @JvmField val namespace: String,
    client: OkHttpClient
) {

    private val appContext: Context = context.applicationContext ?: context

    @JvmField
    val logger = FetchLogger("Fetch-$namespace")

    @JvmField
    val listeners: MutableSet<FetchListener> = LinkedHashSet()

    @JvmField
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    val downloadStore = DownloadStore()

    @JvmField
    val fetchImpl = FetchImpl(downloadStore)

    private val mainListener = FetchDownloader(listeners)

    private val fetcher = FileFetcher(client, fetchImpl, mainListener)

    private val queueThread = HandlerThread("fetch-$namespace").apply { start() }

    private val priorityTask = FetchPriorityTask(
        fetcher,
        DownloadProvider(fetchImpl),
        NetworkContext(appContext),
        ListenerCoordinator(mainListener),
        logger,
        Handler(queueThread.looper)
    )

    @JvmField
    val fetchHandler: Any = FetchHandler(fetchImpl, fetcher, priorityTask)

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            priorityTask.wake()
        }
    }

    @Volatile
    private var started = false

    /** Where listeners of a namespace are registered: registering one starts that namespace's queue. */
    inner class ListenerDispatch {
        fun register(namespace: String) {
            if (namespace == this@FetchManager.namespace) start()
        }
    }

    @JvmField
    val dispatcher = ListenerDispatch()

    init {
        fetchImpl.core = priorityTask
        fetchImpl.setDelegate(FetchDelegate(fetchImpl, mainListener))
        fetcher.onSlotFreed = { priorityTask.wake() }
    }

    /** Starts the queue and follows the network, so waiting downloads go as soon as it is back. */
    @Synchronized
    fun start() {
        if (started) return
        started = true
        val manager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        manager.registerDefaultNetworkCallback(networkCallback)
        priorityTask.start()
    }

    /** Whether a download is queued or running, or, with [includeAdded], only added. */
    fun isEligible(includeAdded: Boolean): Boolean {
        val downloads = downloadStore.database.query().getAll()
        return downloads.any {
            it.status == FetchStatus.QUEUED || it.status == FetchStatus.DOWNLOADING ||
                (includeAdded && it.status == FetchStatus.ADDED)
        }
    }

    fun addListener(listener: FetchListener) {
        synchronized(listeners) { listeners.add(listener) }
        logger.info("Added listener $listener")
    }

    fun removeListener(listener: FetchListener) {
        synchronized(listeners) { listeners.remove(listener) }
    }

    /**
     * Queues the download of [url] into [file]; returns its id (the same for the same url and
     * file). A download of them that is queued or running already is kept. [onEnqueued] gets the
     * download once it is queued, [onError] the error when the url cannot be downloaded.
     */
    fun enqueue(
        url: String,
        file: String,
        priority: DownloadPriority,
        networkType: NetworkPolicy,
        onEnqueued: Func<in Download>?,
        onError: Func<in FetchError>?
    ): Int {
        val id = url.hashCode() * 31 + file.hashCode()
        executor.execute {
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                logger.info("Cannot enqueue $url")
                DownloadRegistry.mainHandler.post { onError?.n(FetchError.ENQUEUE_NOT_SUCCESSFUL) }
                return@execute
            }
            val download = synchronized(fetchImpl.lock) {
                val existing = fetchImpl.get(id)
                if (existing != null && (existing.status == FetchStatus.QUEUED || existing.status == FetchStatus.DOWNLOADING)) {
                    existing
                } else {
                    DownloadInfo().also {
                        it.id = id
                        it.namespace = namespace
                        it.url = url
                        it.file = file
                        it.priority = priority
                        it.networkType = networkType
                        it.headers = emptyMap()
                        it.status = FetchStatus.QUEUED
                        it.created = System.currentTimeMillis()
                        fetchImpl.insert(it)
                    }
                }
            }
            mainListener.onAdded(download)
            mainListener.onQueued(download, false)
            priorityTask.wake()
            DownloadRegistry.mainHandler.post { onEnqueued?.n(download) }
        }
        return id
    }

    /**
     * Deletes the download [id]: it stops if running, leaves the store and its file is deleted.
     * [onDeleted] gets the download, [onError] DOWNLOAD_NOT_FOUND when there was none.
     */
    fun delete(id: Int, onDeleted: Func<in Download>?, onError: Func<in FetchError>?) {
        executor.execute {
            val removed = ActionDispatcher(this, 23, listOf(id)).invoke() as List<*>
            val download = removed.firstOrNull() as Download?
            DownloadRegistry.mainHandler.post {
                if (download != null) {
                    onDeleted?.n(download)
                } else {
                    onError?.n(FetchError.DOWNLOAD_NOT_FOUND)
                }
            }
        }
    }

    /** Stops the queue and every transfer; the namespace takes no more requests. */
    fun close() {
        priorityTask.stop()
        fetcher.cancelAll()
        if (started) {
            val manager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            manager.unregisterNetworkCallback(networkCallback)
        }
        executor.shutdown()
        queueThread.quitSafely()
    }
}
