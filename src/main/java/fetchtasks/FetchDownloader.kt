package fetchtasks

import app.fetchcore.FetchStatus
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error as FetchError
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.database.DownloadInfo
import com.tonyodev.fetch2core.DownloadBlock

/**
 * The main listener of a Fetch namespace: every download event is handed, on the main thread, to
 * each listener of [listeners] (guarded by its own monitor).
 */
class FetchDownloader(private val listeners: MutableSet<FetchListener>) : FetchListener {

    private fun post(block: (FetchListener) -> Unit) {
        DownloadRegistry.mainHandler.post {
            val current = synchronized(listeners) { ArrayList(listeners) }
            current.forEach(block)
        }
    }

    /**
     * [download] may not run on the network there is now: it goes back to the queue, to be tried
     * again on a later pass, and the listeners hear that it waits for a network.
     */
    fun retry(download: Download) {
        (download as? DownloadInfo)?.status = FetchStatus.QUEUED
        onWaitingNetwork(download)
    }

    override fun onAdded(download: Download) = post { it.onAdded(download) }

    override fun onQueued(download: Download, waitingOnNetwork: Boolean) = post { it.onQueued(download, waitingOnNetwork) }

    override fun onWaitingNetwork(download: Download) = post { it.onWaitingNetwork(download) }

    override fun onCompleted(download: Download) = post { it.onCompleted(download) }

    override fun onError(download: Download, error: FetchError, throwable: Throwable?) =
        post { it.onError(download, error, throwable) }

    override fun onDownloadBlockUpdated(download: Download, downloadBlock: DownloadBlock, totalBlocks: Int) =
        post { it.onDownloadBlockUpdated(download, downloadBlock, totalBlocks) }

    override fun onStarted(download: Download, downloadBlocks: List<DownloadBlock>, totalBlocks: Int) =
        post { it.onStarted(download, downloadBlocks, totalBlocks) }

    override fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) =
        post { it.onProgress(download, etaInMilliSeconds, downloadedBytesPerSecond) }

    override fun onPaused(download: Download) = post { it.onPaused(download) }

    override fun onResumed(download: Download) = post { it.onResumed(download) }

    override fun onCancelled(download: Download) = post { it.onCancelled(download) }

    override fun onRemoved(download: Download) = post { it.onRemoved(download) }

    override fun onDeleted(download: Download) = post { it.onDeleted(download) }
}
