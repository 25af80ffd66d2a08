package app.im.message

import android.view.View
import com.tencent.imsdk.v2.V2TIMDownloadCallback
import com.tencent.imsdk.v2.V2TIMElem
import ui.MessageItem

/**
 * Download of a file message's file into [path]: keeps the path on the message once it is on disk
 * and hides the holder's progress when the download ends.
 */
class FileDownloadCallback(
    private val holder: FileMessageHolder,
    private val message: MessageItem,
    private val path: String
) : V2TIMDownloadCallback {
    override fun onProgress(progressInfo: V2TIMElem.V2ProgressInfo?) {
    }

    override fun onSuccess() {
        message.dataPath = path
        message.status = 2
        holder.progress.visibility = View.GONE
        holder.statusText.text = ""
    }

    override fun onError(code: Int, desc: String?) {
        message.status = 3
        holder.progress.visibility = View.GONE
    }
}
