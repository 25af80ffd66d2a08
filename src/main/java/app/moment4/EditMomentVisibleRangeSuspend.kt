/*
 * Changes who can see a moment. It sends the new visibleRangeType for the id in blockedUntil. On
 * success it writes that value into the moment the view model already holds and posts it so
 * observers refresh. It then notifies the callback and logs an analytics event.
 */
package app.moment4

import app.ui.dispatch3.AnalyticsEvent
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import app.moment2.editMomentVisibleRangeFunction
import app.net.error.ApiSuccess
import app.moment4.MomentDetailViewModel.Companion.handleError
import app.net.error.ErrorResult
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.moment.proto.EditMomentVisibleRangeTypeReq
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

suspend fun editMomentVisibleRange(
    viewModel: MomentDetailViewModel,
    callback: app.picker.CheckInCallback,
    visibleRangeType: Int
) {
    // Without an id, no request is made and the callback gets onError(null).
    val momentId = viewModel.blockedUntil ?: run {
        callback.onError(null)
        return
    }
    val request = BaseRequest(
        EditMomentVisibleRangeTypeReq(momentId, visibleRangeType)
    )
    when (val response = b_2.o(Dispatchers.IO, "editMomentVisibleRangeType") {
        editMomentVisibleRangeFunction(request)()
    }) {
        is ApiSuccess -> {
            // The loaded moment is changed in place; if none is loaded yet, nothing is posted, but
            // onSuccess still runs.
            val momentInfo = viewModel.moment.value?.apply {
                this.visibleRangeType = visibleRangeType
            }
            momentInfo?.let { viewModel.mutableMoment.postValue(it) }
            callback.onSuccess()
            a_2.k(visibleRangeType, AnalyticsEvent("moment_change_visible_suc", 7), "type")
        }

        else -> {
            handleError(viewModel, response as ErrorResult, "editMomentVisibleRangeType", callback)
        }
    }
}
