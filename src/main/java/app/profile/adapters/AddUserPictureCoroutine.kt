/*
 * Adds a picture by URL for the current user, then reports the outcome to a RoomActionHandler and,
 * on success, refreshes the given EditUserProfileViewModel. It implements the suspend
 * (CoroutineScope) -> Unit type so an instance can be handed straight to a coroutine launch, and
 * the scope argument is ignored.
 */
package app.profile.adapters

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.room.callbacks.RoomActionHandler
import com.telvilia.appbase.repository.picture.proto.AddUserPicturesRequest
import com.telvilia.net.request.entity.BaseRequest
import app.util4.ErrorHandler
import kotlinx.coroutines.Dispatchers
import app.picture.addUserPicture

class AddUserPictureCoroutine(private val picUrl: String, private val callback: RoomActionHandler, private val viewModel: EditUserProfileViewModel) : suspend (CoroutineScope) -> Unit {
    // The launch form passes the completion slot of a compiled suspend lambda last; it is not used.
    constructor(picUrl: String, callback: RoomActionHandler, viewModel: EditUserProfileViewModel, completion: Continuation<*>?) : this(picUrl, callback, viewModel)

    override suspend fun invoke(p1: CoroutineScope) {
        invoke()
    }

    suspend fun invoke() {
        val request = BaseRequest(AddUserPicturesRequest(picUrl, 2))
        val result = com.facebook.imagepipeline.nativecode.b_2.o(Dispatchers.IO, "addUserPicture") { addUserPicture(request) }
        // Success notifies the callback before the profile refresh is queued. A Failure with code
        // 30328 skips the toast but still reports its code, and any other result shows a toast and
        // reports null.
        when (result) {
            is ApiSuccess -> {
                callback.onSuccess()
                EditUserProfileViewModel.refreshInBackground(viewModel)
            }
            is Failure -> {
                val error = result.code
                if (error != 30328) {
                    ErrorHandler.toastResult(result)
                }
                callback.onFailure(result.code)
            }
            else -> {
                ErrorHandler.toastResult(result)
                callback.onFailure(null)
            }
        }
    }
}
