/*
 * Holds shared gift download state: two per-type maps from gift id to task id and progress, caller
 * listeners keyed by task id, completion times and a StateFlow of change events. startDownload
 * launches the enqueue in a coroutine, and this package's listener classes update these maps as
 * results arrive.
 */
package app.action

import app.log.LogUtil
import app.support.AppUtils
import com.telvilia.appbase.utils.download.DownloadTaskUtils.DownloadTaskListener
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Gift download manager.
 */
object GiftDownloadManager {

    /**
     * Gift id to wall-clock millis of the last completed download, written by
     * TimedDownloadListener.onCompleted for either map type.
     */
    val completedTimes = mutableMapOf<Long, Long>()
    val primaryDownloads = ConcurrentHashMap<Long, DownloadSimple>()
    val secondaryDownloads = ConcurrentHashMap<Long, DownloadSimple>()
    /**
     * Task id to caller listeners; read and changed inside synchronized blocks on this object.
     */
    val listenersById = ConcurrentHashMap<Int, MutableList<DownloadTaskListener>>()
    val downloadEvents = MutableStateFlow<GiftDownloadChanged?>(null)
    val downloadFlow = downloadEvents

    // 开始下载任务
    @JvmStatic
    fun startDownload(
        mapType: Int,
        mediaUrl: String,
        file: String,
        giftId: Long,
        listener: DownloadTaskListener
    ) {
        GlobalScope.launch {
            startDownloadTask(
                mediaUrl = mediaUrl,
                filePath = file,
                giftId = giftId,
                mapType = mapType,
                listener = listener
            )
        }
    }

    // 根据url生成缓存名
    fun buildCacheKey(mediaUrl: String): String {
        // Drops everything up to and including the first slash; with no slash indexOf returns -1,
        // so the whole url is kept, e.g. "a/b/c" becomes "b/c".
        val firstPath = mediaUrl.substring(mediaUrl.indexOf("/") + 1)
        return AppUtils.resolveFilePath(2, firstPath)
    }

    fun getDownloadMap(type: Int): ConcurrentHashMap<Long, DownloadSimple>? {
        return when (type) {
            0 -> primaryDownloads
            1 -> secondaryDownloads
            else -> null
        }
    }

    @JvmStatic
    fun isDownloading(mapType: Int = 0, giftId: Long): Boolean {
        val downloadMap = getDownloadMap(type = mapType)
        // A gift counts as downloading while it has an entry in the map, and an unknown mapType
        // always gives false.
        return downloadMap?.get(giftId) != null
    }

    fun removeListeners() {
        LogUtil.debug(
            /*LOG_TAG*/ "GiftResourceDownload",
            /*message*/ "removeListeners, size: ${primaryDownloads.size}"
        )
        // Only type 0 tasks lose their listeners here; the download map entries themselves are
        // left in place.
        getDownloadMap(type = 0)?.values?.forEach {
            listenersById.remove(it.id)
        }
    }
}
