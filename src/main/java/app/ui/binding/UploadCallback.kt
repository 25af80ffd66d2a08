package app.ui.binding

import androidx.lifecycle.viewModelScope
import app.log.LogUtil
import app.photos.UserPhotoViewModel
import app.photos.addPhotoJob
import com.telvilia.appbase.repository.upload.UploadRepository
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Outcome of one picture-wall upload: the uploaded url is added to the user's pictures by
 * addPhotoJob, which resumes the waiting upload loop; a failed upload resumes it with false.
 * kind is the caller's upload role (24 for the picture wall).
 */
class UploadCallback(
    private val continuation: Continuation<Boolean>,
    val kind: Int,
    private val viewModel: UserPhotoViewModel,
) : UploadRepository.UploadFileCallback {

    override fun onSuccess(result: String) {
        viewModel.viewModelScope.launch { addPhotoJob(result, continuation, viewModel) }
    }

    override fun onError2(code: Int, msg: String) {
        LogUtil.logError("PhotosViewModel", "startUploadAndApply upload failed. code: $code, msg: $msg")
        continuation.resume(false)
    }
}
