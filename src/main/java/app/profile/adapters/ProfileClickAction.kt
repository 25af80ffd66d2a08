package app.profile.adapters

import androidx.lifecycle.lifecycleScope
import app.keymap.UploadManager
import app.net.error.ApiSuccess
import app.picture.addUserPicture
import app.picture.deletePicture
import app.util4.ErrorHandler
import com.facebook.imagepipeline.nativecode.b_2
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.telvilia.appbase.repository.picture.proto.AddUserPicturesRequest
import com.telvilia.appbase.repository.picture.proto.DeleteUserPicturesRequest
import com.telvilia.appbase.repository.upload.UploadRepository
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import picker.FileAdapter

/**
 * No-argument actions of the edit-profile screen, selected by [code]: 0 the tag dialog was
 * dismissed, 1 and 2 a stage reward was received, 3 delete the profile background, 4 upload one.
 */
class ProfileClickAction(val fragment: EditProfileFragment, private val code: Int) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.profileInfoInViewModel
        when (code) {
            // The tags may have changed in the dialog, so the profile and its labels are reloaded.
            0 -> fragment.lifecycleScope.launch { viewModel.startLoad(false) }
            // A received reward changes the progress and the task states.
            1, 2 -> viewModel.refreshAll()
            3 -> {
                val picture = viewModel.userInfo.value?.backgroundImage ?: return
                fragment.lifecycleScope.launch {
                    val request = BaseRequest(DeleteUserPicturesRequest(picture.id))
                    val result = b_2.o(Dispatchers.IO, "deletePicture") { deletePicture(request) }
                    if (result is ApiSuccess) {
                        EditUserProfileViewModel.refreshInBackground(viewModel)
                    } else {
                        ErrorHandler.toastResult(result)
                    }
                }
            }
            // One picked image is uploaded and saved as the profile background.
            else -> FileAdapter.openGallery(fragment, object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    val path = result.firstOrNull()?.availablePath ?: return
                    UploadManager.uploadFile(path, 1, UploadRepository.UploadFileCallback { url ->
                        fragment.lifecycleScope.launch {
                            val request = BaseRequest(AddUserPicturesRequest(url, AddUserPicturesRequest.TYPE_PROFILER_BG))
                            val saved = b_2.o(Dispatchers.IO, "addUserPicture") { addUserPicture(request) }
                            if (saved is ApiSuccess) {
                                EditUserProfileViewModel.refreshInBackground(viewModel)
                            } else {
                                ErrorHandler.toastResult(saved)
                            }
                        }
                    }, null)
                }

                override fun onCancel() {
                }
            })
        }
    }
}
