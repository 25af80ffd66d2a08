package app.action

import app.log.LogUtil
import com.tonyodev.fetch2.Download
import java.io.File

/**
 * File helpers for gift media transfers.
 */
object TransferUtil {

    /**
     * Deletes the partial file a failed download left behind, if there is one; a failed delete is
     * only logged.
     */
    fun deleteErrorFiles(download: Download) {
        try {
            val file = File(download.file)
            if (file.exists()) {
                file.delete()
            }
        } catch (e: Exception) {
            LogUtil.debug("GiftDownloadManager", "delete download error file failed, file:${download.file}, msg:${e.message}")
        }
    }
}
