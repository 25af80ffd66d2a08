package app.photos

import app.net.error.ApiSuccess
import app.paging.PageNetworkState
import app.picture.getUserPictures
import app.picture.updatePictureSettings
import app.util4.ErrorHandler
import app.view.ViewUtils
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.picture.proto.GetUserPicturesRequest
import com.telvilia.appbase.repository.picture.proto.UpdateUserPicturesSettingReq
import com.telvilia.appbase.repository.picture.proto.UserPicture
import com.telvilia.appbase.repository.picture.proto.UserPictureSort
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

/**
 * The picture-wall requests of UserPhotoViewModel: a failure is shown to the user, then turned
 * into an empty list or an error state.
 */
object UserPictureRepository {

    /** Usage 1 of GetUserPicturesRequest: the picture wall. */
    private const val USAGE_PICTURE_WALL = 1

    suspend fun getUserPictures(uid: Long): List<UserPicture> {
        val request = BaseRequest(GetUserPicturesRequest(uid, USAGE_PICTURE_WALL))
        val result = b_2.o(Dispatchers.IO, "getUserPictures") { getUserPictures(request) }
        if (result is ApiSuccess) {
            return result.data.userPictures.orEmpty()
        }
        ErrorHandler.toastResult(result)
        return emptyList()
    }

    /** Sends the new order; the state tells the observers of photoSortResult how it went. */
    suspend fun updatePhotoSortList(sorts: List<UserPictureSort>): PageNetworkState {
        val request = BaseRequest(UpdateUserPicturesSettingReq(sorts, null))
        val result = b_2.o(Dispatchers.IO, "updatePictureSettings") { updatePictureSettings(request) }
        if (result is ApiSuccess) {
            return PageNetworkState.SUCCESS_STATE
        }
        ErrorHandler.toastResult(result)
        return ViewUtils.createErrorState(null)
    }
}
