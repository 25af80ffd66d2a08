/*
 * Reports the outcome of the registration picture upload, and of a failed picture download, to the
 * view model, analytics and the caller. Success publishes the uploaded file id on
 * downloadProgressLive and logs the time since startTime. Each failure logs its message, reports
 * an analytics event and calls onResult with false.
 */
package app.country

import app.ui.dispatch3.AnalyticsEvent
import app.log.LogUtil
import com.telvilia.appbase.repository.upload.UploadRepository
import com.telvilia.vgo.utils.HttpUtils

/**
 * Picture upload callback implementation.
 *
 */
internal class PictureUploadCallback(
    val startTime: Long,
    val viewModel: RegProfileViewModel,
    val onResult: (Boolean) -> Unit
) : UploadRepository.UploadFileCallback, HttpUtils.DownloadFileCallback {
    override fun onSuccess(fileId: String) {
        // startTime must come from System.currentTimeMillis for timeCost to be the elapsed upload
        // time in milliseconds.
        val timeCost = System.currentTimeMillis() - startTime
        LogUtil.debug(
            "RegProfilerViewModel",
            "upload fb picture success, timeCost:$timeCost"
        )
        viewModel.downloadProgressLive.postValue(fileId)
        val event = AnalyticsEvent("regist_prof_upload_fb_pic_suc", 7)
        event.putLong(timeCost, "uploadTime")
        event.report()
        onResult.invoke(true)
    }

    override fun onError2(code: Int, msg: String) {
        LogUtil.warn(
            "RegProfilerViewModel",
            "upload fb picture failed, msg:$msg"
        )
        val event = AnalyticsEvent("regist_prof_upload_fb_pic_failed", 7)
        event.putResult(code = code, msg = msg)
        event.report()
        onResult.invoke(false)
    }

    override fun onDownloadFailed(msg: String) {
        LogUtil.warn(
            "RegProfilerViewModel",
            "download fb picture failed, msg:$msg"
        )
        val event = AnalyticsEvent("regist_prof_fb_download_pic_failed", 7)
        event.putResult(msg = msg)
        event.report()
        onResult.invoke(false)
    }
}
