/*
 * Sends a request to change one moment's visible range type and reports the outcome to a
 * PhotoWallRawLineComponent; EditVisibleRangeTask wraps the same job as a suspend function object.
 * The request goes through b_2.o with a label, and the type of the result picks the path. Success
 * calls onSuccess and then hands the new range type and a moment_change_visible_suc event to
 * a_2.k. Any other result shows a toast and calls onFailure(null).
 */
package app.moment

import androidx.privacysandbox.ads.adservices.java.internal.a_2
import app.ui.dispatch3.AnalyticsEvent
import app.photowall.PhotoWallRawLineComponent
import app.util4.ErrorHandler
import app.moment2.editMomentVisibleRangeFunction
import app.net.error.ApiSuccess
import app.net.error.ErrorResult
import app.net.error.Failure
import app.util2.AppUtils
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.moment.proto.EditMomentVisibleRangeTypeReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.vgo.R
import kotlinx.coroutines.Dispatchers

internal suspend fun editMomentVisibleRangeJob(
    momentId: Long,
    visibleRangeType: Int,
    callback: PhotoWallRawLineComponent,
) {
    val req = BaseRequest(
        EditMomentVisibleRangeTypeReq(
            momentId = momentId,
            visibleRangeType = visibleRangeType
        )
    )

    when (val response = b_2.o(
        Dispatchers.IO,
        "editMomentVisibleRangeType",
        editMomentVisibleRangeFunction(req)
    )) {
        is ApiSuccess -> {
            callback.onSuccess()
            a_2.k(visibleRangeType, AnalyticsEvent("moment_change_visible_suc", 7), "type")
        }

        is Failure -> {
            when (response.code) {
                // Code 30293 only shows the stranger-cannot-change toast, with no logging; unlike
                // the delete job, onFailure gets null even though a Failure carries a code.
                30293 -> AppUtils.postShortToastRes(R.string.moment_stranger_can_not_change)
                else -> {
                    ErrorHandler.logError(
                        response,
                        "Moment",
                        "editMomentVisibleRangeType"
                    )
                    ErrorHandler.toastResult(response)
                }
            }
            callback.onFailure(null)
        }

        else -> {
            ErrorHandler.logError(
                response,
                "Moment",
                "editMomentVisibleRangeType"
            )
            callback.onFailure(null)
            ErrorHandler.toastResult(response)
        }
    }
}

/** Coroutine body of [MomentListViewModel.setVisibleRange]. */
class EditVisibleRangeTask(
    private val momentId: Long,
    private val visibleRangeType: Int,
    private val callback: PhotoWallRawLineComponent,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored; the job runs in whichever coroutine invokes this task, so the
     * task can be passed wherever a suspend CoroutineScope lambda is expected.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        editMomentVisibleRangeJob(momentId, visibleRangeType, callback)
    }
}
