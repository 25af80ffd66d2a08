/*
 * Binds an email with a code: the extension launches in viewModelScope, wraps the two strings in a
 * BindMobileReq inside a BaseRequest, runs the bindEmail call through b_2.o on IoDispatcher, and
 * answers the callback exactly once. Success calls onSuccess, and every other outcome calls
 * onError(null) after a toast.
 */
package account.bind

import app.net.error.ApiSuccess
import app.net.error.Failure
import app.security2.bindEmailCoroutine
import app.util2.AppUtils
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.security.proto.BindMobileReq
import com.telvilia.net.request.entity.BaseRequest
import app.util4.ErrorHandler
import scheduler.IoDispatcher
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

private suspend fun bindEmailCoroutine(
    mobile: String,
    passcode: String,
    callback: BindResultCallback
) {

    val bindReq = BaseRequest(BindMobileReq(mobile, passcode))
    // The result is matched by type. Anything that is neither ApiSuccess nor Failure goes to the
    // last branch, which toasts and logs it like an unknown failure code.
    when (val response = b_2.o(IoDispatcher, "bindEmail", { bindEmailCoroutine(bindReq) })) {
        is ApiSuccess<*> -> {
            callback.onSuccess()
        }

        is Failure -> {
            when (response.code) {
                // Codes 20057 and 20058 get their own string resources and are not logged. Any
                // other code is toasted and logged through ErrorHandler.
                20057 -> {
                    AppUtils.postShortToastRes(2131886181)
                }

                20058 -> {
                    AppUtils.postShortToastRes(2131886185)
                }

                else -> {
                    ErrorHandler.toastResult(response)
                    ErrorHandler.logError(response, "ChangeBindInfoViewModel", "bindEmail")
                }
            }
            // Every failure, known or not, ends with onError(null), so callers never receive an
            // error detail.
            callback.onError(null)
        }

        else -> {
            ErrorHandler.toastResult(response)
            ErrorHandler.logError(response, "ChangeBindInfoViewModel", "bindEmail")
            callback.onError(null)
        }
    }
}

/** Binds [email] with the [code] mailed to it (bind-email page, type 2); [callback] hears the outcome. */
fun CaptchaCountdownViewModel.bindEmail(email: String, code: String, callback: BindResultCallback) {
    viewModelScope.launch { bindEmailCoroutine(email, code, callback) }
}
