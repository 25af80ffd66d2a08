/*
 * Normalizes the picture file on the IO dispatcher, since that step can block for up to 20
 * seconds. It then uploads the result with a PictureUploadCallback that reports back through
 * onResult. When normalizing yields no path, onResult gets false at once and nothing is uploaded.
 */
package app.country

import analytics.Analytics
import app.keymap.UploadManager
import app.log.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun RegProfileViewModel.uploadPictureCoroutine(
    filePath: String,
    onResult: (Boolean) -> Unit,
    startTime: Long,
) {
    val renamedPath = withContext(Dispatchers.IO) { normalizeImageFileCoroutine(filePath) }
    if (renamedPath != null) {
        Analytics.logEvent("regist_prof_upload_fb_pic")
        UploadManager.uploadFile(
            renamedPath,
            1,
            PictureUploadCallback(
                startTime,
                this@uploadPictureCoroutine,
                onResult
            ),
            null,
        )
    } else {
        LogUtil.warn("RegProfilerViewModel", "renamePictureFileExtensionAndFilterGifMimeType failed, filePath:$filePath")
        onResult.invoke(false)
    }
}
