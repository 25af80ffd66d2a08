/*
 * Checks an SMS code sent to the old mobile number before a binding change and reports the result
 * through BindResultCallback. run builds CheckChangBindSmsForOldMobileReq with a null first field,
 * the number and the code. It adds the current user environment and hands the call to b_2.o with
 * Dispatchers.IO and a label. Results are split into ApiSuccess, coded Failure and anything else,
 * and three Failure codes map to their own toast strings.
 */
package account.bind

import app.net.error.ApiSuccess
import app.net.error.Failure
import app.security2.checkChangeBindSmsOldMobileCoroutine
import app.util2.AppUtils
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.security.proto.CheckChangBindSmsForOldMobileReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.userenv.UserEnv
import com.telvilia.net.request.userenv.UserEnvProvider
import com.telvilia.vgo.R
import app.util4.ErrorHandler
import kotlinx.coroutines.Dispatchers

class CheckOldMobileSmsAction(
    private val mobileNumber: String,
    private val smsCode: String,
    private val callback: BindResultCallback
) {
    suspend fun run() {
        val req = CheckChangBindSmsForOldMobileReq(null, mobileNumber, smsCode)
        val request = BaseRequest(req, userEnv = UserEnvProvider.getUserEnv())
        val result = b_2.o(
            Dispatchers.IO,
            "checkChangBindSmsForOldMobile",
            { checkChangeBindSmsOldMobileCoroutine(request) }
        )
        // Every branch ends in exactly one callback call, so the caller always gets a single
        // onSuccess or onError.
        when (result) {
            is ApiSuccess -> {
                callback.onSuccess()
            }
            is Failure -> {
                val errorCode = result.code
                when (errorCode) {
                    20051 -> {
                        AppUtils.postShortToastRes(R.string.error_code_20051)
                    }
                    20002 -> {
                        // Code 20002 reuses the error_code_20058 string rather than a string
                        // carrying its own number.
                        AppUtils.postShortToastRes(R.string.error_code_20058)
                    }
                    20053 -> {
                        AppUtils.postShortToastRes(R.string.sms_code_expired)
                    }
                    else -> {
                        // Unlisted codes go to ErrorHandler for a generic toast plus a log entry
                        // tagged with the request name; the three listed codes are toasted but not
                        // logged.
                        ErrorHandler.toastResult(result)
                        ErrorHandler.logError(result, "ChangeBindInfoViewModel", "checkChangBindSmsForOldMobile")
                    }
                }
                // onError is passed null, so the callback carries no error detail and the toast is
                // the only user-facing message.
                callback.onError(null)
            }
            else -> {
                ErrorHandler.toastResult(result)
                ErrorHandler.logError(result, "ChangeBindInfoViewModel", "checkChangBindSmsForOldMobile")
                callback.onError(null)
            }
        }
    }
}
