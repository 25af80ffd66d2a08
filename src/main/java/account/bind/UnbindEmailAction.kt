/*
 * Sends a request to unbind an email from the account and reports success or failure through a
 * callback. run packs the email and validate code into BindMobileReq with the current user
 * environment. It passes the call to b_2.o with Dispatchers.IO and the label unBindEmail, then
 * maps the result. Three Failure codes show dedicated toast strings, while other failures and
 * non-Failure results go to ErrorHandler. Every path ends in exactly one callback call.
 */
package account.bind

import app.net.error.ApiSuccess
import app.net.error.Failure
import app.security2.unbindEmailCoroutine
import app.util2.AppUtils
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.security.proto.BindMobileReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.userenv.UserEnv
import com.telvilia.net.request.userenv.UserEnvProvider
import com.telvilia.vgo.R
import app.util4.ErrorHandler
import kotlinx.coroutines.Dispatchers
import com.telvilia.net.request.entity.FollowResultCallback as RequestCallback

class UnbindEmailAction(
    private val email: String,
    private val validateCode: String,
    private val callback: RequestCallback
) {
    suspend fun run() {
        // The email and the code travel in the mobile binding request shape.
        val req = BindMobileReq(
            email = email,
            validateCode = validateCode
        )
        val request = BaseRequest(
            req,
            userEnv = UserEnvProvider.getUserEnv()
        )
        val result = b_2.o(
            Dispatchers.IO,
            "unBindEmail",
            { unbindEmailCoroutine(request) }
        )
        when (result) {
            is ApiSuccess -> {
                callback.onSuccess()
            }
            is Failure -> {
                // Only the numeric code chooses the toast; nothing else on the Failure is
                // consulted in these branches.
                when (result.code) {
                    20058 -> {
                        AppUtils.postShortToastRes(R.string.error_code_20058)
                    }
                    20057 -> {
                        AppUtils.postShortToastRes(R.string.sms_code_expired)
                    }
                    20060 -> {
                        AppUtils.postShortToastRes(R.string.incorrect_code)
                    }
                    else -> {
                        // Only unlisted codes are logged; the three handled codes produce a toast
                        // but no log entry.
                        ErrorHandler.toastResult(result)
                        ErrorHandler.logError(result, "ChangeBindInfoViewModel", "unBindEmail")
                    }
                }
                // onFailure receives null, so the caller learns that the unbind failed but not
                // why.
                callback.onFailure(null)
            }
            else -> {
                ErrorHandler.toastResult(result)
                ErrorHandler.logError(result, "ChangeBindInfoViewModel", "unBindEmail")
                callback.onFailure(null)
            }
        }
    }
}
