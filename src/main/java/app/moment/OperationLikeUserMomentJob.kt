/*
 * Likes or unlikes one moment for the list's view model and reports the result. The moment's
 * current like state picks the request, which runs through b_2.o. On success the callback is
 * called and a moment_like_click event is reported. A Failure gets a specific or a generic toast,
 * and the callback is not called. The view model's loading flag, set by the caller before
 * launching, is cleared on every outcome.
 */
package app.moment

import app.ui.dispatch3.AnalyticsEvent
import app.util4.ErrorHandler
import app.friend.sysmsg.DispatchingCallback
import app.moment2.LikeUserMomentCall
import app.moment2.UnlikeUserMomentCall
import app.net.error.ApiResult
import app.net.error.ApiSuccess
import app.net.error.ErrorResult
import app.net.error.Failure
import app.util2.AppUtils
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.moment.proto.LikeUserMomentReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.vgo.R
import kotlinx.coroutines.Dispatchers

internal suspend fun MomentListViewModel.operationLikeUserMomentJob(
    momentId: Long,
    liked: Boolean,
    callback: DispatchingCallback,
) {
    val response: ApiResult<*>
    // liked is the state before the tap: true sends the unlike call and false the like call, and
    // both carry the same LikeUserMomentReq.
    if (liked) {
        val req = BaseRequest(
            LikeUserMomentReq(momentId)
        )

        response = b_2.o(
            Dispatchers.IO,
            "unlikeUserMoment",
            UnlikeUserMomentCall(req)::invoke
        )
    } else {
        val req = BaseRequest(
            LikeUserMomentReq(momentId)
        )

        response = b_2.o(
            Dispatchers.IO,
            "likeUserMoment",
            LikeUserMomentCall(req)::invoke
        )
    }
    when (response) {
        is ApiSuccess -> {
            callback.onSuccess()
            loading = false

            // GA
            val code: String? = when (sortType) {
                0, 1 -> "1"
                2, 3 -> "3"
                else -> null
            }
            AnalyticsEvent("moment_like_click", 7).apply {
                // type "2" marks an unlike and "1" marks a like.
                putString("type", if (liked) "2" else "1")
                code?.let { putString("code", it) }
            }.report()
        }

        is Failure -> {
            when (response.code) {
                // Deleted (30243) and removed (30263) moments get their own toast and are not
                // logged.
                30243 -> {
                    AppUtils.postShortToastRes(R.string.moment_has_been_deleted)
                }
                30263 -> {
                    AppUtils.postShortToastRes(R.string.moment_has_been_removed)
                }
                else -> {
                    ErrorHandler.logError(
                        response,
                        "Moment",
                        "operationLikeUserMoment"
                    )
                    ErrorHandler.toastResult(response)
                }
            }
            loading = false
        }

        else -> {
            ErrorHandler.logError(
                response,
                "Moment",
                "operationLikeUserMoment"
            )
            ErrorHandler.toastResult(response)
            (response as ErrorResult).code()
            loading = false
        }
    }
}
