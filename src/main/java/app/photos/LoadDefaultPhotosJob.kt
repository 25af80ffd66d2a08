/*
 * Fetches the user's pictures with a fixed second argument of 2, where loadPhotosJob passes the
 * page. It publishes them to userPictures and reports the outcome through photoSortResult.
 */
package app.photos

import com.facebook.imagepipeline.nativecode.b_2

import app.net.error.ApiSuccess
import app.paging.PageNetworkState
import app.picture.getUserPictures
import com.telvilia.appbase.repository.picture.proto.GetUserPicturesRequest
import com.telvilia.net.request.entity.BaseRequest
import app.util4.ErrorHandler
import kotlinx.coroutines.Dispatchers
import app.view.ViewUtils

suspend fun loadDefaultPhotosJob(viewModel: UserPhotoViewModel) {
    val request = BaseRequest(GetUserPicturesRequest(viewModel.userId, 2))
    val result = b_2.o(Dispatchers.IO, "getUserPictures") { getUserPictures(request) }
    if (result is ApiSuccess) {
        // canLoadMore is set only on success; on failure it keeps its previous value.
        viewModel.canLoadMore = true
        // A null picture list becomes an empty mutable list, so observers get a non-null list.
        viewModel.userPictures.postValue(result.data.userPictures.orEmpty().toMutableList())
        viewModel.photoSortResult.postValue(PageNetworkState.SUCCESS_STATE)
    } else {
        ErrorHandler.toastResult(result)
        // Alongside the toast, failure posts an error state built from null.
        viewModel.photoSortResult.postValue(ViewUtils.createErrorState(null))
    }
}
