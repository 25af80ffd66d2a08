/*
 * Records the monotonic start time, then queues the emotion download, whose listener reports back
 * to the view model.
 */
package app.emotion.play

import android.os.SystemClock
import app.download.DownloadTaskManager

/**
 * @description: 下载表情动画
 */
suspend fun emotionDownloadCall(emotionId: Long, viewModel: EmotionPlayViewModel, url: String, destFile: String) {
    val startTime = SystemClock.elapsedRealtime()
    DownloadTaskManager.enqueue(url, destFile, EmotionDownloadListener(startTime, viewModel, emotionId))
}
