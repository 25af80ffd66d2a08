/*
 * Registers a picture URL with the server and reports the outcome through the supplied
 * continuation. Success resumes it with true. Every other result resumes it with false. Each
 * branch resumes exactly once, so a caller suspended on this continuation always continues.
 */
package app.photos

import com.facebook.imagepipeline.nativecode.b_2
import logging.ErrorLogger

import com.telvilia.vgo.R
import analytics.Analytics
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.picture.addUserPicture
import com.telvilia.appbase.repository.picture.proto.AddUserPicturesRequest
import com.telvilia.net.request.entity.BaseRequest
import app.util4.ErrorHandler
import app.util2.AppUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers

suspend fun addPhotoJob(url: String, continuation: Continuation<Boolean>, viewModel: UserPhotoViewModel) {
    val request = BaseRequest(AddUserPicturesRequest(url, 1))
    val result = b_2.o(Dispatchers.IO, "addUserPicture") { addUserPicture(request) }
    if (result is ApiSuccess) {
        // The continuation is resumed before the success analytics event is logged.
        continuation.resume(true)
        Analytics.logEvent("album_photo_upload_suc")
    } else if (result is Failure) {
        // Failure codes other than 30025 are toasted through ErrorHandler. Both failure paths then
        // resume with false.
        when (result.code) {
            // For 30025 a limit message is formatted with currentPage and shown to the user.
            30025 -> {
                val format = AppUtils.appContext.getString(R.string.album_photos_limit)
                AppUtils.postShortToast(String.format(format, viewModel.currentPage))
            }
            else -> ErrorHandler.toastResult(result)
        }
        continuation.resume(false)
    } else {
        // Results that are neither ApiSuccess nor Failure are only logged, with no toast, before
        // resuming with false.
        ErrorLogger.logFailure(result, result, "startUploadAndApply failed: ", "PhotosViewModel")
        continuation.resume(false)
    }

}
