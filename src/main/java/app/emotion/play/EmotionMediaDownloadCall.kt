/*
 * Queues the media file of a received seat emotion event and tags its listener as an emotion
 * download.
 */
package app.emotion.play

import app.download.DownloadTaskManager
import com.telvilia.chatroom.repository.emotion.proto.SeatEmotionEvent

suspend fun emotionMediaDownloadCall(startTime: Long, viewModel: EmotionPlayViewModel, event: SeatEmotionEvent, destFile: String) {
    // Throws if the event has no media URL.
    DownloadTaskManager.enqueue(
        event.emotionMediaUrl!!, destFile,
        EmotionMediaDownloadListener(EmotionMediaDownloadListener.TYPE_EMOTION, startTime, viewModel, event)
    )
}
