/*
 * Pins or unpins a moment and reports the outcome to an AnalyticsEvent callback, with toasts for
 * the user. The Boolean is sent as 1 or 0. A success toast shows only when pinning, and every
 * non-success path calls onError(null), so the caller never receives the failure code.
 */
package app.moment

import app.ui.dispatch3.AnalyticsEvent
import app.R
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.moment2.TopMomentCall
import app.util2.AppUtils
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.moment.proto.TopMomentReq
import com.telvilia.net.request.entity.BaseRequest
import scheduler.IoDispatcher
import app.util4.ErrorHandler

suspend fun toggleMomentPin(momentId: Long, isTop: Boolean, callback: AnalyticsEvent) {
    val topValue = if (isTop) 1 else 0
    val params = TopMomentReq(momentId, topValue)
    val request = BaseRequest(params)
    when (val response = b_2.o(IoDispatcher, "toggleMomentPinStatus", TopMomentCall(request)::invoke)) {
        is ApiSuccess -> {
            if (topValue != 0) AppUtils.postShortToastRes(R.string.moment_pin_success)
            callback.onSuccess()
        }
        is Failure -> {
            // Code 30312 maps to the pin-limit toast and skips both the error log and the generic
            // error toast.
            if (response.code == 30312) {
                AppUtils.postShortToastRes(R.string.moment_pin_limit)
            } else {
                ErrorHandler.logError(response, "Moment", "toggleMomentPinStatus")
                ErrorHandler.toastResult(response)
            }
            callback.onError(null)
        }
        else -> {
            ErrorHandler.logError(response, "Moment", "toggleMomentPinStatus")
            ErrorHandler.toastResult(response)
            callback.onError(null)
        }
    }
}
