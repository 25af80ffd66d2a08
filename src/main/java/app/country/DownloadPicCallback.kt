package app.country

import app.log.LogUtil
import app.util2.AppUtils
import com.telvilia.vgo.utils.HttpUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response
import java.io.FileOutputStream

/**
 * The download callback of [CountryPickerViewModel.downloadPic]: saves the downloaded picture to the
 * app's files directory and hands its path to [callback] on the main thread, or null when the
 * download or the write failed. [startTime] is when the download was asked for.
 */
internal class DownloadPicCallback(
    val startTime: Long,
    val viewModel: CountryPickerViewModel,
    val callback: (String?) -> Unit,
) : HttpUtils.DownloadFileCallback {

    /** Writes the body of a successful [response] to disk; runs off the main thread. */
    suspend fun save(response: Response) {
        val path: String? =
            try {
                val finalPath = AppUtils.appContext.filesDir.absolutePath + "/fbTemp.image"
                FileOutputStream(finalPath).use { it.write(response.body?.bytes()) }
                LogUtil.debug(
                    "HttpUtils",
                    "save file to disk success. path:$finalPath, timeCost:" + (System.currentTimeMillis() - startTime),
                )
                finalPath
            } catch (e: Exception) {
                LogUtil.logErrorWithTrace("HttpUtils", "save file to disk exception", e)
                null
            }
        withContext(Dispatchers.Main) { callback(path) }
    }

    override fun onDownloadFailed(msg: String) {
        LogUtil.warn("HttpUtils", "download picture failed, msg:$msg")
        callback(null)
    }
}
