/*
 * Saves a downloaded picture to a fixed file in the app's files directory, then on the main thread
 * reports the download time and starts the upload in the view model's scope. Only the synchronous
 * write is inside the try, and a failure there is logged and passed to fbDownloadFailureCoroutine
 * on the main thread.
 */
package app.userenv

import androidx.lifecycle.viewModelScope
import app.country.PictureUploadCallback
import app.country.uploadPictureCoroutine
import app.log.LogUtil
import app.ui.dispatch3.AnalyticsEvent
import app.util2.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Response
import java.io.FileOutputStream

// 保存 Fb 图片到本地，成功后上传，失败则回调
internal suspend fun saveFbPicture(response:Response, state: PictureUploadCallback) {
    // 将图片保存至本地
    try {
        val context = AppUtils.appContext
        val filePath = context.filesDir.absolutePath//获取files目录
        // Because the name is fixed, each save overwrites the previous picture.
        val finalPath = "$filePath${"/fbTemp.image"}"
        val fos = FileOutputStream(finalPath)
        fos.use { it.write(response.body?.bytes()) }
        LogUtil.debug("HttpUtils","save file to disk success. path:$finalPath")
        GlobalScope.launch(Dispatchers.Main) {
            val finishTime = System.currentTimeMillis()
            // Milliseconds since the download started; for example, a start of 1000 and a finish
            // of 3500 give 2500.
            val downloadTime = finishTime - state.startTime
            LogUtil.info("RegProfilerViewModel", "download fb picture success, timeCost:" + downloadTime + " filepath:" + finalPath)
            val event = AnalyticsEvent("regist_prof_fb_download_pic_suc",7)
            event.putLong(downloadTime, "downloadTime")
            event.report()


            // 上传当前下载的图片到后台
            state.viewModel.viewModelScope.launch {
                state.viewModel.uploadPictureCoroutine(finalPath,state.onResult,finishTime)
            }
        }
    } catch (e: Exception) {
        LogUtil.logErrorWithTrace("HttpUtils","save file to disk exception",e)
        GlobalScope.launch(Dispatchers.Main) {
            fbDownloadFailureCoroutine(state,e)
        }
    }
}
