/*
 * Caller-side listener for gift download tasks: registered under the task id in
 * GiftDownloadManager and called back by TimedDownloadListener, it logs failure or completion with
 * the elapsed time and can post a success toast.
 */
package app.action

import android.os.SystemClock
import app.log.LogUtil
import com.tonyodev.fetch2.Error as FetchError
import app.util2.AppUtils
import com.telvilia.appbase.utils.download.DownloadTaskUtils.DownloadTaskListener
import com.telvilia.selmeria.R
import com.tonyodev.fetch2.Download

internal class SendDownloadListener(
    private val startTime: Long,
    private val showToast: Boolean
) : DownloadTaskListener {

    override fun onFailed(download: Download, error: FetchError, throwable: Exception?) {
        LogUtil.logError(
            /*LOG_TAG*/ "RoomGiftGridViewModel",
            /*message*/ "handleDownloadBySend download media error:${throwable?.message}, media:${download.id}"
        )
    }

    /**
     * Interval is elapsedRealtime minus startTime, so startTime must come from the same clock, as
     * it does in downloadWelraTix.
     */
    override fun onCompleted(download: Download) {
        LogUtil.info(
            /*LOG_TAG*/ "RoomGiftGridViewModel",
            /*message*/ "handleDownloadBySend download media success, interval:${SystemClock.elapsedRealtime() - startTime}, media:${download.id}"
        )
        if (showToast) AppUtils.postShortToastRes(R.string.gift_download_success)
    }
}
