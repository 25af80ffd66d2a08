package app.fetchcore

import app.fetch.FetchPriorityTask
import app.settings.DownloadPriority
import app.settings.SortOrder
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.database.DownloadInfo
import downloader.FetchDelegate

/**
 * The guarded access to one namespace's [downloadStore]: writers hold [lock], the queue order is
 * computed here, and the [FetchDelegate] hears of every record changed outside a download run.
 */
class FetchImpl(@JvmField val downloadStore: DownloadStore) {

    @JvmField
    val lock = Any()

    /** The queue that starts this store's downloads. */
    lateinit var core: FetchPriorityTask

    @Volatile
    private var delegate: FetchDelegate? = null

    /** The queued downloads last sorted, dropped whenever a record changes. */
    @Volatile
    private var sorted: List<Download>? = null

    @Volatile
    private var sortedOrder = SortOrder.ASC

    fun getDelegate(): FetchDelegate? = delegate

    fun setDelegate(delegate: FetchDelegate?) {
        this.delegate = delegate
    }

    fun get(id: Int): DownloadInfo? {
        downloadStore.ensureOpen()
        return downloadStore.database.query().get(id)
    }

    /** Adds or replaces [download]'s record. */
    fun insert(download: DownloadInfo) {
        downloadStore.ensureOpen()
        downloadStore.database.query().insert(download)
        sorted = null
    }

    /** Stores [download]'s new state, unless its record was removed meanwhile. */
    fun update(download: DownloadInfo): Boolean {
        val stored = get(download.id) ?: return false
        if (stored !== download) downloadStore.database.query().insert(download)
        sorted = null
        return true
    }

    /**
     * The downloads waiting in the queue, highest priority first; within one priority the oldest
     * first for [SortOrder.ASC], the newest first for [SortOrder.DESC].
     */
    fun getSortedDownloads(sortOrder: SortOrder): List<Download> {
        val cached = sorted
        if (cached != null && sortedOrder == sortOrder) return cached
        downloadStore.ensureOpen()
        val byCreated = compareBy<DownloadInfo> { it.created }
        val result: List<Download> = downloadStore.database.query().getAll()
            .filter { it.status == FetchStatus.QUEUED }
            .sortedWith(
                compareByDescending<DownloadInfo> { (it.priority as? DownloadPriority)?.value ?: 0 }
                    .then(if (sortOrder == SortOrder.ASC) byCreated else byCreated.reversed())
            )
        sortedOrder = sortOrder
        sorted = result
        return result
    }

    /** Called once [removed] left the store: the queue order is worked out again. */
    fun notifyRemoved(removed: List<Download>) {
        if (removed.isNotEmpty()) sorted = null
    }
}
