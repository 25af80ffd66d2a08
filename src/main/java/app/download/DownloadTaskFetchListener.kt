/*
 * Relays fetch events to the listeners that DownloadTaskManager registered per download id, always
 * while holding its lock. Progress goes to both weak and strong registrations and keeps them.
 * Completion or error notifies every live listener once and then drops both lists for that id. All
 * other fetch events are ignored.
 */
package app.download

import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2core.DownloadBlock
import com.tonyodev.fetch2.Error as FetchError
import com.tonyodev.fetch2.Download as FetchDownload
import app.log.LogUtil

/**
 * Shared as DownloadTaskManager.listener; each handler keys its lookup on download.id, the same id
 * enqueueWithOptions stored.
 */
class DownloadTaskFetchListener : FetchListener {
    /**
     * Only listeners that also implement DownloadResultListener get progress; a cleared weak
     * reference yields null, fails the is-check and is skipped. Nothing is removed here, so
     * progress can arrive many times.
     */
    override fun onProgress(download: FetchDownload, etaInMs: Long, downloadedBytesPerSecond: Long) {
        synchronized(DownloadTaskManager.lock) {
            DownloadTaskManager.weakListeners.get(download.id)?.forEach { weak ->
                val listener = weak.get()
                if (listener is DownloadResultListener) {
                    listener.onDownloadResult(download)
                }
            }
            DownloadTaskManager.strongListeners.get(download.id)?.forEach { strong ->
                if (strong is DownloadResultListener) {
                    strong.onDownloadResult(download)
                }
            }
        }
    }

    override fun onCompleted(download: Download) {
        synchronized(DownloadTaskManager.lock) {
            // Counts listeners actually called: a cleared weak reference is not counted, so with
            // one dead weak and two strong entries this logs 2.
            var count = 0
            DownloadTaskManager.weakListeners.get(download.id)?.forEach { weak ->
                weak.get()?.apply {
                    onCompleted(download)
                    count += 1
                }
            }
            // Removal follows notification, so each listener hears completion once and a later
            // event for this id finds nothing.
            DownloadTaskManager.weakListeners.remove(download.id)
            DownloadTaskManager.strongListeners.get(download.id)?.forEach { listener ->
                listener.onCompleted(download)
                count += 1
            }
            DownloadTaskManager.strongListeners.remove(download.id)
            LogUtil.info(
                "DownloadTaskUtils",
                "notifyOnCompleted listener count:$count, file:${download.file}, url:${download.url}"
            )
        }
    }

    /**
     * Mirrors onCompleted, calling onFailed and clearing both lists for the id after notifying.
     */
    override fun onError(
        download: Download,
        error: FetchError,
        throwable: Throwable?
    ) {
        synchronized(DownloadTaskManager.lock) {
            var count = 0
            val weakList = DownloadTaskManager.weakListeners.get(download.id)
            weakList?.forEach { weak ->
                weak.get()?.apply {
                    // The as? cast passes null when the throwable is not an Exception, as well as
                    // when it is null.
                    onFailed(download, error, throwable as? Exception)
                    count += 1
                }
            }
            DownloadTaskManager.weakListeners.remove(download.id)
            DownloadTaskManager.strongListeners.get(download.id)?.forEach { listener ->
                listener.onFailed(download, error, throwable as? Exception)
                count += 1
            }
            DownloadTaskManager.strongListeners.remove(download.id)
            LogUtil.warn(
                "DownloadTaskUtils",
                "notifyOnError listener count:$count,file:${download.file}, url:${download.url}, code:$error, message:${throwable?.message} "
            )
        }
    }

    /**
     * The remaining lifecycle events are deliberately no-ops.
     */
    override fun onAdded(download: Download) = Unit

    override fun onCancelled(download: Download) = Unit

    override fun onDeleted(download: Download) = Unit

    override fun onDownloadBlockUpdated(
        download: FetchDownload,
        downloadBlock: DownloadBlock,
        totalBlocks: Int
    ) = Unit

    override fun onPaused(download: Download) = Unit

    override fun onQueued(download: Download, waitingOnNetwork: Boolean) = Unit

    override fun onRemoved(download: Download) = Unit

    override fun onStarted(
        download: FetchDownload,
        downloadBlocks: List<DownloadBlock>,
        totalBlocks: Int
    ) = Unit

    override fun onResumed(download: Download) = Unit

    override fun onWaitingNetwork(download: Download) = Unit

}
