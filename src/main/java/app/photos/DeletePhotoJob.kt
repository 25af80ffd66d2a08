/*
 * Deletes one picture on the server by its id. On success it removes that picture from the view
 * model's pictures list locally instead of reloading, then notifies the view.
 */
package app.photos

import com.facebook.imagepipeline.nativecode.b_2

import app.net.error.ApiSuccess
import app.picture.deletePicture
import app.ui.bridge.AnimatorCallbackAdapter
import com.telvilia.appbase.repository.picture.proto.DeleteUserPicturesRequest
import com.telvilia.appbase.repository.picture.proto.UserPicture
import com.telvilia.net.request.entity.BaseRequest
import app.util4.ErrorHandler
import kotlinx.coroutines.Dispatchers

suspend fun deletePhotoJob(photo: UserPicture, viewModel: UserPhotoViewModel, view: AnimatorCallbackAdapter) {
    val request = BaseRequest(DeleteUserPicturesRequest(photo.id))
    val result = b_2.o(Dispatchers.IO, "deletePicture") { deletePicture(request) }
    if (result is ApiSuccess) {
        // A new list is built and posted without every entry whose id matches. If pictures has no
        // value, nothing is posted, but onSuccess still fires.
        val newData = mutableListOf<UserPicture>()
        val value = viewModel.pictures.value
        if (value != null) {
            for (t in value) {
                if (t.id != photo.id) {
                    newData.add(t)
                }
            }
            viewModel.pictures.postValue(newData)
        }
        view.onSuccess()
    } else {
        // On failure the error is toasted and onError receives a null code.
        ErrorHandler.toastResult(result)
        view.onError(null as Int?)
    }
}
