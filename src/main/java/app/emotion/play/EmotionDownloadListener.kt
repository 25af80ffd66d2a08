/*
 * Handles the end of a queued emotion download. A failure is only logged. On success it logs the
 * time elapsed since the start captured when the download was queued, shows a toast and asks the
 * view model to play the emotion.
 */
package app.emotion.play

import android.os.SystemClock
import app.log.LogUtil
import app.util2.AppUtils
import com.telvilia.appbase.utils.download.DownloadTaskUtils
import com.telvilia.vgo.R
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error as FetchError

/**
 * @description: 下载表情动画回调
 */
class EmotionDownloadListener(
    val startTime: Long,
    val viewModel: EmotionPlayViewModel,
    val emotionId: Long
) : DownloadTaskUtils.DownloadTaskListener {
    override fun onFailed(download: Download, error: FetchError, throwable: Exception?) {
        LogUtil.logError("EmotionPlayViewModel", "download emotion media error:${throwable?.message}, ${download.id}")
    }

    override fun onCompleted(download: Download) {
        // elapsedRealtime is monotonic, so changes to the wall clock do not distort this interval.
        val interval = SystemClock.elapsedRealtime() - startTime
        LogUtil.info("EmotionPlayViewModel", "sendRoomSeatEmotion download emotion media success, interval:$interval, ${download.id}")
        AppUtils.postShortToastRes(R.string.app_emotion_download_success)
        viewModel.playEmotionById(emotionId)
    }
}
