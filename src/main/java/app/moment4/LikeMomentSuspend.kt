/*
 * Toggles the like state of a moment. When liked is true it sends an unlike call, otherwise a like
 * call, and both are built from the same LikeUserMomentReq. On success it notifies the callback,
 * clears viewModel.loading, reports an analytics event and shows a toast. On failure it hands off
 * to handleError and clears loading.
 */
package app.moment4

import app.ui.dispatch3.AnalyticsEvent
import app.moment2.LikeUserMomentCall
import app.moment2.UnlikeUserMomentCall
import app.net.error.ApiSuccess
import app.moment4.MomentDetailViewModel.Companion.handleError
import app.net.error.ErrorResult
import app.util2.AppUtils
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.moment.proto.LikeUserMomentReq
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

suspend fun likeMoment(
    viewModel: MomentDetailViewModel,
    liked: Boolean,
    callback: app.binding2.ActionDispatcher
) {
    // A missing id returns silently: the callback is not told, and loading is left as it was.
    val momentId = viewModel.blockedUntil ?: return
    val response = if (liked) {
        val request = BaseRequest(LikeUserMomentReq(momentId))
        b_2.o(Dispatchers.IO, "unlikeUserMoment") {
            UnlikeUserMomentCall(request)()
        }
    } else {
        val request = BaseRequest(LikeUserMomentReq(momentId))
        b_2.o(Dispatchers.IO, "likeUserMoment") {
            LikeUserMomentCall(request)()
        }
    }
    when (response) {
        is ApiSuccess<*> -> {
            callback.onSuccess()
            viewModel.loading = false
            // The type is "2" after an unlike and "1" after a like, while code is the constant
            // "2"; the toast string resource is chosen by the same flag.
            AnalyticsEvent("moment_like_click", 7).putString(
                "type",
                if (liked) "2" else "1"
            ).putString("code", "2").report()
            AppUtils.postShortToastRes(if (liked) 2131887298 else 2131887340)
        }

        else -> {
            handleError(viewModel, response as ErrorResult, "operationLikeUserMoment", callback)
            viewModel.loading = false
        }
    }
}
