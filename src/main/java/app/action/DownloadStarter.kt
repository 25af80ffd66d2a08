/*
 * Enqueues a high-priority, non-weak download tracked by a TimedDownloadListener, records it in
 * the chosen download map with progress 0, and registers the caller's listener under the returned
 * task id so TimedDownloadListener can forward completion or failure to it.
 */
package app.action

import app.download.DownloadTaskManager
import app.log.LogUtil
import app.settings.DownloadPriority
import com.telvilia.appbase.utils.download.DownloadTaskUtils.DownloadTaskListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// 开始下载任务
internal suspend fun startDownloadTask(
    mediaUrl: String,
    filePath: String,
    giftId: Long,
    mapType: Int,
    listener: DownloadTaskListener
) {
    val taskId = DownloadTaskManager.enqueueWithOptions(
        url = mediaUrl,
        filePath = filePath,
        listener = TimedDownloadListener(mapType = mapType, giftId = giftId),
        isWeak = false,
        priority = DownloadPriority.HIGH
    )
    LogUtil.debug(
        /*LOG_TAG*/ "DownloadTaskUtils",
        /*message*/ "download giftId:$giftId, id:$taskId, url:$mediaUrl, file:$filePath"
    )
    GlobalScope.launch(Dispatchers.Main) {
        GiftDownloadPostJob(giftId = giftId)
    }
    val downloadMap = GiftDownloadManager.getDownloadMap(type = mapType)
    // A mapType other than 0 or 1 gives a null map, so nothing is recorded and isDownloading stays
    // false for this gift.
    downloadMap?.put(giftId, DownloadSimple(taskId, 0))
    // Takes the same lock that TimedDownloadListener holds while notifying listeners; several
    // listeners may share one task id and are appended to one list.
    synchronized(GiftDownloadManager) {
        val idKey = GiftDownloadManager.listenersById
        if (!idKey.containsKey(taskId)) {
            idKey[taskId] = mutableListOf()
        }
        idKey[taskId]?.add(listener)
    }
}
