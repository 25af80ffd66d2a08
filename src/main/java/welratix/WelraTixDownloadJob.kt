/*
 * Makes sure the media named by an event's welraTixUrl is on disk. A non-empty cached file reports
 * success to the listener on the main thread; otherwise a download is queued whose listener gets
 * the event, the listener and the start time.
 */
package welratix

import app.download.DownloadTaskManager
import app.emotion.play.EmotionMediaDownloadListener
import app.support.AppUtils as FilePathUtils
import android.os.SystemClock
import com.telvilia.chatroom.repository.room.imnotify.proto.MultipleSendGiftEvent
import java.io.File
import app.ui.binding.FollowCallbackWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WelraTixDownloadJob(private val event: MultipleSendGiftEvent, private val listener: FollowCallbackWrapper) {
    suspend fun download() {
        // The file name is the text after the last slash, so "x/y/clip.mp4" gives "clip.mp4" and a
        // URL with no slash is used whole; a null URL ends the call.
        val path = event.welraTixUrl?.let {
            it.substring(it.lastIndexOf("/") + 1)
        } ?: return

        val filePath = FilePathUtils.getFilePath(
            2, path
        )
        val dest = File(filePath)
        if (dest.exists() && dest.length() > 0) {
            withContext(Dispatchers.Main) {
                WelraTixHandler.mediaLoadSuccess(listener)
            }
        } else {
            val startRealtime = SystemClock.elapsedRealtime()
            DownloadTaskManager.enqueue(
                event.welraTixUrl!!, filePath,
                EmotionMediaDownloadListener(
                    1,
                    startRealtime,
                    event,
                    listener
                )
            )
        }
    }
}
