/*
 * Passes a finished emotion media download's file Uri to a chat-room callback, but only if the
 * download ends within 6000 ms of startTime. Failures are only logged and the callback is not
 * called.
 */
package app.chat3

import android.os.SystemClock
import app.chatroom.setting.ChatRoomActionLambda
import com.tonyodev.fetch2.Error as FetchError
import app.log.LogUtil
import com.telvilia.appbase.utils.download.DownloadTaskUtils.DownloadTaskListener
import com.tonyodev.fetch2.Download

private const val TAG = "MessagePlayEmotionHelper"

/**
 * 表情下载监听器
 */
class EmotionMediaDownloadListener(
    val startTime: Long,
    val callback: ChatRoomActionLambda
) : DownloadTaskListener {

    override fun onCompleted(download: Download) {
        // startTime must be a SystemClock.elapsedRealtime() reading, or this difference is
        // meaningless.
        val interval = SystemClock.elapsedRealtime() - startTime
        LogUtil.info(TAG, "download emotion media success, interval:$interval")
        // Late results are dropped: started at 1000 ms and completed at 8000 ms gives 7000, which
        // is over 6000, so the callback never runs.
        if (interval <= 6000) {
            callback.invoke(download.fileUri)
        }
    }

    override fun onFailed(download: Download, error: FetchError, e: Exception?) {
        LogUtil.error(TAG, "download emotion media error:${e?.message}")
    }
}
