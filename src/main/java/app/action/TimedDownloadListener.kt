/*
 * Attached to every task enqueued by startDownloadTask, it keeps the per-type download map in step
 * with progress. On completion or failure it removes the gift's entry, passes the result to the
 * caller listeners registered under the task id, then drops them.
 */
package app.action

import app.download.DownloadResultListener
import com.tonyodev.fetch2.Download as FetchDownload
import com.tonyodev.fetch2.Error as FetchError
import com.tonyodev.fetch2.Download
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 下载结果回调
 */
internal class TimedDownloadListener(
    private val mapType: Int,
    private val giftId: Long
) : DownloadResultListener() {

    override fun onDownloadResult(download: FetchDownload) {
        val downloadMap = GiftDownloadManager.getDownloadMap(type = mapType)
        // Overwrites the entry with the latest task id and progress, so isDownloading stays true
        // until completion or failure removes it.
        downloadMap?.put(giftId, DownloadSimple(download.id, download.progress))
        GlobalScope.launch(Dispatchers.Main) {
            GiftDownloadSyncJob(giftId = giftId)
        }
    }

    override fun onCompleted(download: Download) {
        GlobalScope.launch(Dispatchers.Main) {
            GiftDownloadClearJob(giftId = giftId)
        }
        val downloadMap = GiftDownloadManager.getDownloadMap(type = mapType)
        downloadMap?.remove(giftId)
        // Recorded whatever the mapType, since completedTimes is not split by type.
        GiftDownloadManager.completedTimes[giftId] = System.currentTimeMillis()
        // Same lock that startDownloadTask uses when adding listeners; removing the list after
        // dispatch means any later result for this task id finds no listeners.
        synchronized(GiftDownloadManager) {
            GiftDownloadManager.listenersById[download.id]?.forEach {
                it.onCompleted(download)
            }
            GiftDownloadManager.listenersById.remove(download.id)
        }
    }

    override fun onFailed(download: Download, error: FetchError, throwable: Exception?) {
        GlobalScope.launch(Dispatchers.Main) {
            handleDownloadError(giftId, download)
        }
        // The entry is removed whether or not the error handler launched above has run yet.
        val downloadMap = GiftDownloadManager.getDownloadMap(type = mapType)
        downloadMap?.remove(giftId)
        synchronized(GiftDownloadManager) {
            GiftDownloadManager.listenersById[download.id]?.forEach {
                it.onFailed(download, error, throwable)
            }
            GiftDownloadManager.listenersById.remove(download.id)
        }
    }
}
