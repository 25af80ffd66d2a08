/*
 * Sends a single setting value with no sort list. On success it echoes that setting into
 * reportResult, the LiveData that loadPhotosJob fills from displayCount.
 */
package app.photos

import com.facebook.imagepipeline.nativecode.b_2

import com.telvilia.vgo.R
import app.media.layout.TypedHolder
import app.net.error.ApiSuccess
import app.picture.updatePictureSettings
import app.util2.AppUtils
import com.telvilia.appbase.repository.picture.proto.UpdateUserPicturesSettingReq
import com.telvilia.net.request.entity.BaseRequest
import app.util4.ErrorHandler
import kotlinx.coroutines.Dispatchers

suspend fun updatePhotoSettingJob(setting: Int, viewModel: UserPhotoViewModel, view: TypedHolder) {
    val request = BaseRequest(UpdateUserPicturesSettingReq(null, setting))
    val result = b_2.o(Dispatchers.IO, "updatePictureSettings") { updatePictureSettings(request) }
    if (result is ApiSuccess) {
        // The posted value is the requested setting, not anything read back from the response.
        viewModel.reportResult.postValue(setting)
        AppUtils.postShortToastRes(R.string.operate_succeed)
        view.onSuccess()
    } else {
        ErrorHandler.toastResult(result)
        // On failure onError receives null rather than the result's code.
        view.onError(null)
    }
}
