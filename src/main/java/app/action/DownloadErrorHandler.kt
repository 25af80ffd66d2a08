/*
 * Handles a failed gift download by publishing a change event for the gift, then deleting the
 * download's error files on the IO dispatcher.
 */
package app.action

import com.tonyodev.fetch2.Download
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 下载失败时的处理
internal suspend fun handleDownloadError(giftId: Long, download: Download) {
    GiftDownloadManager.downloadEvents.value = GiftDownloadChanged(giftId)
    withContext(Dispatchers.IO) {
        TransferUtil.deleteErrorFiles(download)
    }
}
