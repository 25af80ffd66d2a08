package app.ui.binding

import androidx.lifecycle.viewModelScope
import app.log.LogUtil
import app.photos.UserPhotoViewModel
import app.photos.addPhotoJob
import com.telvilia.appbase.repository.upload.UploadRepository
import cover.ChangeRoomCoverViewModel
import kotlinx.coroutines.launch
import room.cover.updateRoomTitle
import ui.ActivityResultCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Outcome of one file upload; kind is the caller's upload role:
 * - 16, the room cover: the uploaded url becomes the room's cover (room.cover.updateRoomTitle) and
 *   [target] (an ActivityResultCallback) hears how that went; a failed upload fails it at once.
 * - 24, the picture wall: the uploaded url is added to the user's pictures by addPhotoJob, which
 *   resumes the waiting upload loop ([target], a Continuation); a failed upload resumes it with false.
 */
class UploadCallback(
    private val target: Any,
    val kind: Int,
    private val viewModel: Any,
) : UploadRepository.UploadFileCallback {

    override fun onSuccess(result: String) {
        when (kind) {
            16 -> {
                val coverViewModel = viewModel as ChangeRoomCoverViewModel
                coverViewModel.viewModelScope.launch {
                    updateRoomTitle(result, coverViewModel, target as ActivityResultCallback)
                }
            }
            else -> {
                val photoViewModel = viewModel as UserPhotoViewModel
                @Suppress("UNCHECKED_CAST")
                photoViewModel.viewModelScope.launch { addPhotoJob(result, target as Continuation<Boolean>, photoViewModel) }
            }
        }
    }

    override fun onError2(code: Int, msg: String) {
        when (kind) {
            16 -> {
                LogUtil.logError("ChangeRoomCoverViewModel", "startUploadAndApply upload failed. code: $code, msg: $msg")
                (target as ActivityResultCallback).onFailed(null)
            }
            else -> {
                LogUtil.logError("PhotosViewModel", "startUploadAndApply upload failed. code: $code, msg: $msg")
                @Suppress("UNCHECKED_CAST")
                (target as Continuation<Boolean>).resume(false)
            }
        }
    }
}
