/*
 * Sends a delete request for the moment whose id is held in the view model's blockedUntil, and
 * reports the outcome to the caller's MultiActionHolder.
 */
package app.moment4

import app.moment2.deleteUserMomentFunction
import app.net.error.ApiSuccess
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.moment.proto.DeleteUserMomentReq
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

/**
 * A missing moment id ends with onError(null); success is signalled through onSuccess, and
 * failures go through handleError.
 */
suspend fun deleteMoment(
    viewModel: MomentDetailViewModel,
    callback: app.dispatch3.MultiActionHolder
) {
    val momentId = viewModel.blockedUntil ?: run {
        callback.onError(null)
        return
    }
    // The second request field is passed as null, so only the moment id says what gets deleted.
    val request = BaseRequest(
        DeleteUserMomentReq(momentId, null)
    )
    // Any response that is not ApiSuccess is cast to ErrorResult and passed to handleError with
    // the same tag as this call.
    when (val response = b_2.o(Dispatchers.IO, "deleteUserMoment") {
        deleteUserMomentFunction(request)()
    }) {
        is ApiSuccess -> callback.onSuccess()
        else -> MomentDetailViewModel.handleError(viewModel, response as app.net.error.ErrorResult, "deleteUserMoment", callback)
    }
}
