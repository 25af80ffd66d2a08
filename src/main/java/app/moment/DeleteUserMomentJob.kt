/*
 * Deletes one moment on the server and reports the outcome to a SimpleResultCallback. The request
 * and a label go through b_2.o, and the type of its result picks the path: success calls
 * onSuccess, while anything else shows a toast and calls onError.
 */
package app.moment

import com.telvilia.net.request.entity.SimpleResultCallback
import app.util4.ErrorHandler
import app.moment2.deleteUserMomentFunction
import app.net.error.ApiSuccess
import app.net.error.ErrorResult
import app.net.error.Failure
import app.util2.AppUtils
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.moment.proto.DeleteUserMomentReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.vgo.R
import kotlinx.coroutines.Dispatchers

internal suspend fun deleteUserMomentJob(
    momentId: Long,
    callback: SimpleResultCallback,
) {
    val req = BaseRequest(
        DeleteUserMomentReq(momentId, null)
    )

    when (val response = b_2.o(
        Dispatchers.IO,
        "deleteUserMoment",
        deleteUserMomentFunction(req)
    )) {
        is ApiSuccess -> {
            callback.onSuccess()
        }

        is Failure -> {
            when (response.code) {
                // Code 30243 gets a moment-deleted toast and skips logging; every other Failure is
                // logged and toasted generically, and either way onError receives the failure
                // code.
                30243 -> AppUtils.postShortToastRes(R.string.moment_has_been_deleted)
                else -> {
                    ErrorHandler.logError(
                        response,
                        "Moment",
                        "deleteUserMoment"
                    )
                    ErrorHandler.toastResult(response)
                }
            }
            callback.onError(response.code)
        }

        else -> {
            ErrorHandler.logError(
                response,
                "Moment",
                "deleteUserMoment"
            )
            // A result that is neither success nor Failure gives onError a null code.
            callback.onError(null)
            ErrorHandler.toastResult(response)
        }
    }
}
