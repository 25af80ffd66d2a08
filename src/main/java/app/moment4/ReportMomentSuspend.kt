/*
 * Sends a report for the moment whose id is in blockedUntil, together with the userId of the
 * moment already loaded in the view model, and forwards the outcome to a MultiTypeCallback.
 */
package app.moment4

import app.moment2.ReportUserMomentCall
import app.net.error.ApiSuccess
import app.moment4.MomentDetailViewModel.Companion.handleError
import app.net.error.ErrorResult
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.moment.proto.ReportUserMomentOrCommentReq
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

suspend fun reportMoment(
    viewModel: MomentDetailViewModel,
    callback: app.ui.callbacks.MultiTypeCallback
) {
    if (viewModel.blockedUntil == null) {
        callback.onError(null)
        return
    }
    // If the moment is not loaded or has no userId, no report is sent and onError(null) is raised.
    val userId = viewModel.moment.value?.userId ?: run {
        callback.onError(null)
        return
    }
    // The id check above has already passed, so blockedUntil is non-null here.
    val request = BaseRequest(
        ReportUserMomentOrCommentReq(
            viewModel.blockedUntil!!,
            null,
            userId
        )
    )
    when (val response = b_2.o(Dispatchers.IO, "reportUserMomentOrComment") {
        ReportUserMomentCall(request)()
    }) {
        is ApiSuccess -> callback.onSuccess()
        else -> handleError(viewModel, response as ErrorResult, "reportUserMomentOrComment", callback)
    }
}
