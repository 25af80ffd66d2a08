/*
 * Uploads the given URIs one at a time, suspending on each until its UploadCallback resumes the
 * continuation, and stops at the first failure. Either way it reloads the pictures and reports
 * once to the view.
 */
package app.photos

import com.telvilia.vgo.R
import android.net.Uri
import app.keymap.UploadManager
import app.log.LogUtil
import app.picker.CheckInCallback
import app.ui.binding.UploadCallback
import app.util2.AppUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine

suspend fun uploadPhotosJob(uris: ArrayList<Uri>, viewModel: UserPhotoViewModel, view: CheckInCallback) {
    // 上传文件
    var succeed = 0
    for (uri in uris) {
        // The next uri starts only after the callback resumes with a Boolean. If it never resumes,
        // the job stays suspended.
        val finish = suspendCoroutine { continuation: Continuation<Boolean> ->
            LogUtil.info("PhotosViewModel", "startUploadAndApply start upload file")
            UploadManager.uploadUri(uri, 2, UploadCallback(continuation, 24, viewModel))
        }
        if (finish) {
            succeed++
        } else {
            // Earlier uploads are not undone. For example, three uris with the second failing log
            // total: 3, succeed:1.
            LogUtil.logError("PhotosViewModel", "startUploadAndApply failed happened, cancel and callback. total: ${uris.size}, succeed:$succeed")
            viewModel.loadPictures(viewModel.userId)
            view.onError(null)
            return
        }
    }
    LogUtil.info("PhotosViewModel", "startUploadAndApply completed. succeed:$succeed")
    // For an empty list the loop is skipped, and the reload, success toast and onSuccess still
    // happen.
    viewModel.loadPictures(viewModel.userId)
    AppUtils.postShortToastRes(R.string.upload_succeed)
    view.onSuccess()
}
