/*
 * Submits a list of picture sort entries with no setting value. On success it clears refreshing
 * and deleteResult, reloads pictures for the view model's user, and notifies the optional
 * callback.
 */
package app.photos

import com.facebook.imagepipeline.nativecode.b_2

import com.telvilia.vgo.R
import app.net.error.ApiSuccess
import app.picture.updatePictureSettings
import app.ui.binding.CallbackAdapter
import app.util2.AppUtils
import com.telvilia.appbase.repository.picture.proto.UpdateUserPicturesSettingReq
import com.telvilia.appbase.repository.picture.proto.UserPictureSort
import com.telvilia.net.request.entity.BaseRequest
import app.util4.ErrorHandler
import kotlinx.coroutines.Dispatchers

suspend fun updatePhotoSettingsListJob(photos: ArrayList<UserPictureSort>, viewModel: UserPhotoViewModel, view: CallbackAdapter?) {
    val request = BaseRequest(UpdateUserPicturesSettingReq(photos, null))
    val result = b_2.o(Dispatchers.IO, "updatePictureSettings") { updatePictureSettings(request) }
    if (result is ApiSuccess) {
        // These flags are reset only on success; on failure refreshing and deleteResult keep their
        // values.
        viewModel.refreshing = false
        viewModel.deleteResult.postValue(false)
        AppUtils.postShortToastRes(R.string.operate_succeed)
        // A full reload refills pictures from the server after the change.
        viewModel.loadPictures(viewModel.userId)
        view?.onSuccess()
    } else {
        ErrorHandler.toastResult(result)
        // Unlike updatePhotoSettingJob, failure passes result.code() to onError. A null view skips
        // both callbacks.
        view?.onError(result.code())
    }
}
