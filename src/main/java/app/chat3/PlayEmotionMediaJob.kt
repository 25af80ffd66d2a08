package app.chat3

import app.chatroom.setting.ChatRoomActionLambda
import app.download.DownloadTaskManager

/**
 * Downloads the emotion media and reports the result to the download listener.
 */
suspend fun playEmotionMedia(
    url: String,
    fileName: String,
    startTime: Long,
    callback: ChatRoomActionLambda
) {
    DownloadTaskManager.enqueue(url, fileName, EmotionMediaDownloadListener(startTime, callback))
}
