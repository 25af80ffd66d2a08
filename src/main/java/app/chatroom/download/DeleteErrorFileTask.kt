package app.chatroom.download

import app.log.LogUtil
import com.tonyodev.fetch2.Download
import java.io.File

/**
 * Deletes the file of a failed download, if it exists.
 */
class DeleteErrorFileTask(
    private val owner: BackgroundVideoPlayer,
    private val download: Download
) {
    /**
     * Any exception is logged and swallowed, so a failed delete never reaches the caller.
     */
    suspend fun run() = try {
        download.file.takeIf { File(it).exists() }?.let { File(download.file).delete() }
    } catch (e: Exception) {
        LogUtil.debug(owner.tag, "delete downloadErrorFile error, file:${download.file}: msg:${e.message}")
    }
}
