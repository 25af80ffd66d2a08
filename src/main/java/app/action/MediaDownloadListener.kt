/*
 * Logs the outcome of a media download, with the elapsed time since startTime on success, and
 * optionally posts a success toast; progress updates are ignored.
 */
package app.action

import android.os.SystemClock
import app.log.LogUtil
import app.util2.AppUtils
import com.telvilia.appbase.module.media.ExoCacheManager.DownloadListener
import com.telvilia.selmeria.R

class MediaDownloadListener(
    private val startTime: Long,
    private val mediaUrl: String,
    private val showToast: Boolean
) : DownloadListener {

    override fun onProgress(progress: Int) {}

    /**
     * error may be null, in which case the logged message is null.
     */
    override fun onError(error: Exception?) {
        LogUtil.logError(
            /*LOG_TAG*/ "RoomGiftGridViewModel",
            /*message*/ "handleDownloadBySend download media error:${error?.message}, mediaUrl:$mediaUrl"
        )
    }

    /**
     * The interval is only meaningful if startTime was taken from SystemClock.elapsedRealtime.
     */
    override fun onSuccess() {
        LogUtil.info(
            /*LOG_TAG*/ "RoomGiftGridViewModel",
            /*message*/ "handleDownloadBySend download media success, interval:${SystemClock.elapsedRealtime() - startTime}, mediaUrl:$mediaUrl"
        )
        if (showToast) AppUtils.postShortToastRes(R.string.gift_download_success)
    }
}
