package app.im.message

import android.view.View
import chat.viewholder.MediaMessageHolder
import com.tencent.imsdk.v2.V2TIMDownloadCallback
import com.tencent.imsdk.v2.V2TIMElem
import ui.MessageItem

/**
 * Download of a video message's video: once it is on disk (in the video folder, by its uuid) the
 * holder plays it; either way the holder may start another load again.
 */
class VideoDownloadCallback(
    val holder: MediaMessageHolder,
    private val message: MessageItem
) : V2TIMDownloadCallback {
    override fun onProgress(progressInfo: V2TIMElem.V2ProgressInfo?) {
    }

    override fun onSuccess() {
        holder.hasLoaded = false
        // The video is on disk now: the viewer plays it from there.
        message.dataUri = android.net.Uri.fromFile(java.io.File(storage.CachePaths.videoDir + message.timMessage.videoElem.videoUUID))
        holder.playVideo(message)
    }

    override fun onError(code: Int, desc: String?) {
        holder.hasLoaded = false
        holder.progressView.visibility = View.GONE
    }
}
