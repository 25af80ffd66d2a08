/*
 * Checks an email validate code for a given user ID on the server and reports the outcome through
 * a callback. run wraps the email, user ID and code in a BaseRequest. It hands the call to b_2.o
 * along with Dispatchers.IO and a label, then sorts the result into ApiSuccess, a coded Failure,
 * or anything else. Three Failure codes each get their own toast string. Every other failure and
 * every non-Failure result goes to ErrorHandler for a toast and a log entry under a fixed tag.
 */
package account.bind

import app.login.checkChangeMobileEmailValidateCodeCall
import app.login.LoginRepository
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.util2.AppUtils
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.login.data.CheckChangeMobileEmailValidateCodeReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.vgo.R
import app.util4.ErrorHandler
import kotlinx.coroutines.Dispatchers
import com.telvilia.net.request.entity.FollowResultCallback as ValidateCodeCallback

class CheckEmailValidateCodeAction(
    private val email: String,
    private val userId: Long,
    private val validateCode: String,
    private val callback: ValidateCodeCallback
) {
    suspend fun run() {
        LoginRepository.getInstance()
        val request = BaseRequest(
            request = CheckChangeMobileEmailValidateCodeReq(
                email = email,
                userId = userId,
                validateCode = validateCode
            )
        )
        val result = b_2.o(
            Dispatchers.IO,
            "checkChangeMobileEmailValidateCode",
            { checkChangeMobileEmailValidateCodeCall(request) }
        )
        // Every path makes exactly one callback call: onSuccess for ApiSuccess and onFailure(null)
        // for everything else, so the caller gets a single completion signal.
        when (result) {
            is ApiSuccess -> {
                callback.onSuccess()
            }
            is Failure -> {
                val errorCode = result.code
                when (errorCode) {
                    20060 -> {
                        AppUtils.postShortToastRes(R.string.incorrect_code)
                    }
                    20057 -> {
                        AppUtils.postShortToastRes(R.string.sms_code_expired)
                    }
                    20058 -> {
                        AppUtils.postShortToastRes(R.string.error_code_20058)
                    }
                    else -> {
                        // Only codes without a dedicated string are logged here; the three listed
                        // codes show a toast but leave no log entry.
                        ErrorHandler.toastResult(result)
                        ErrorHandler.logError(result, "ChangeBindInfoViewModel", "checkChangeMobileEmailValidateCode")
                    }
                }
                // onFailure gets null, so the caller learns that the check failed but not why; the
                // toast above is the only message the user sees.
                callback.onFailure(null)
            }
            else -> {
                ErrorHandler.toastResult(result)
                ErrorHandler.logError(result, "ChangeBindInfoViewModel", "checkChangeMobileEmailValidateCode")
                callback.onFailure(null)
            }
        }
    }
}
