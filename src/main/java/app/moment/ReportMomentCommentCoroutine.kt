/*
 * Sends a report against one comment of a moment and turns the outcome into callback calls and
 * toasts. The response is sorted into success, a Failure that carries a code, or any other result,
 * and each kind gets its own logging, toast and callback.
 */
package app.moment

import app.R
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.moment2.ReportUserMomentCall
import app.util2.AppUtils
import props.PropsCallback
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.moment.proto.ReportUserMomentOrCommentReq
import com.telvilia.net.request.entity.BaseRequest
import scheduler.IoDispatcher
import app.util4.ErrorHandler

suspend fun reportMomentComment(
    momentId: Long,
    commentId: Long,
    callback: com.telvilia.net.request.entity.SimpleResultCallback
) {
    val params = ReportUserMomentOrCommentReq(momentId, null, commentId)
    val request = BaseRequest(params)
    when (val response = b_2.o(IoDispatcher, "reportUserMomentOrComment", ReportUserMomentCall(request)::invoke)) {
        is ApiSuccess -> {
            callback.onSuccess()
        }
        is Failure -> {
            // Code 30243 gets its own repeat-report toast and is neither logged nor passed to
            // toastResult; every Failure, this one included, still reaches onError with its code.
            if (response.code == 30243) {
                AppUtils.postShortToastRes(R.string.moment_error_repeat_report)
            } else {
                ErrorHandler.logError(response, "Moment", "reportUserMomentOrComment")
                ErrorHandler.toastResult(response)
            }
            callback.onError(response.code)
        }
        else -> {
            ErrorHandler.logError(response, "Moment", "reportUserMomentOrComment")
            // Results that are neither success nor Failure carry no code, so onError gets null,
            // and here it runs before the toast.
            callback.onError(null)
            ErrorHandler.toastResult(response)
        }
    }
}
