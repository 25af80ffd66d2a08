/*
 * Loads the full moment info for the id in blockedUntil and publishes it through mutableMoment.
 * Every path ends by posting Event(false) to mutableError: a missing id, a successful call and a
 * failed call.
 */
package app.moment4

import app.moment2.UserMomentInfoFetch
import app.event.Event
import app.net.error.ApiSuccess
import app.moment4.MomentDetailViewModel.Companion.handleError
import app.net.error.ErrorResult
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.moment.proto.GetUserMomentInfoReq
import com.telvilia.appbase.repository.moment.proto.GetUserMomentInfoResult
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

suspend fun getMomentInfo(viewModel: MomentDetailViewModel) {
    val momentId = viewModel.blockedUntil ?: run {
        viewModel.mutableError.postValue(Event(false))
        return
    }
    val request = BaseRequest(
        GetUserMomentInfoReq(momentId)
    )
    val response =
        b_2.o(Dispatchers.IO, "getUserMomentInfo") {
            UserMomentInfoFetch(request)()
        }
    when (response) {
        is ApiSuccess<*> -> {
            val userMomentInfo = (response.data as GetUserMomentInfoResult).userMomentInfo
            // A success whose result carries no userMomentInfo leaves the current moment
            // unchanged.
            if (userMomentInfo != null) {
                viewModel.mutableMoment.postValue(userMomentInfo)
            }
            viewModel.mutableError.postValue(Event(false))
        }

        else -> {
            // No callback exists here, so handleError gets null; Event(false) is posted only after
            // handleError returns.
            handleError(viewModel, response as ErrorResult, "getUserMomentInfo", null)
            viewModel.mutableError.postValue(Event(false))
        }
    }
}
