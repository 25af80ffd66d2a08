/*
 * Loads the page of a user's pictures selected by viewModel.page. It copies the response list and
 * counts into the view model.
 */
package app.photos

import com.facebook.imagepipeline.nativecode.b_2

import app.net.error.ApiSuccess
import app.picture.getUserPictures
import com.telvilia.appbase.repository.picture.proto.GetUserPicturesRequest
import com.telvilia.net.request.entity.BaseRequest
import app.util4.ErrorHandler
import kotlinx.coroutines.Dispatchers

suspend fun loadPhotosJob(userId: Long, viewModel: UserPhotoViewModel) {
    val request = BaseRequest(GetUserPicturesRequest(userId, viewModel.page))
    val result = b_2.o(Dispatchers.IO, "getUserPictures") { getUserPictures(request) }
    if (result is ApiSuccess) {
        // Response fields land in differently named fields. totalPictureCount goes to totalPages,
        // maxPictureCount to currentPage (read by addPhotoJob's limit message), and displayCount
        // to reportResult.
        viewModel.totalPages = result.data.totalPictureCount
        viewModel.pictures.postValue(result.data.userPictures.orEmpty().toMutableList())
        viewModel.currentPage = result.data.maxPictureCount
        viewModel.reportResult.postValue(result.data.displayCount)
    } else {
        // On failure only a toast appears; the list and counts keep their previous values.
        ErrorHandler.toastResult(result)
    }
}
