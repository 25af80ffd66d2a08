/*
 * Binds a new mobile with its SMS code. The extension launches in viewModelScope, builds a
 * ChangeBindMobileReq with a null middle field, runs the changeBindMobile call through b_2.o on
 * IoDispatcher, and reports to the DeleteUserGameCallback with onSuccess or onError(null).
 */
package account.bind

import app.dispatch.DeleteUserGameCallback
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.security2.changeBindMobileCoroutine
import app.util2.AppUtils
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.security.proto.ChangeBindMobileReq
import com.telvilia.net.request.entity.BaseRequest
import app.util4.ErrorHandler
import scheduler.IoDispatcher
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

private suspend fun changeBindMobileCoroutine(
    mobile: String,
    passcode: String,
    callback: DeleteUserGameCallback
) {
    // The Long middle field is left null here, so only the mobile and the SMS code are sent.
    val request = BaseRequest(ChangeBindMobileReq(mobile, null, passcode))
    when (val response = b_2.o(IoDispatcher, "changeBindMobile", { changeBindMobileCoroutine(request) })) {
        is ApiSuccess<*> -> {
            callback.onSuccess()
        }

        is Failure -> {
            // The codes match the by-email change except for 20052, which has no case here. 20054
            // uses a different string resource, and 20031 alone is shown as a long toast.
            when (response.code) {
                20053 -> {
                    AppUtils.postShortToastRes(2131886181)
                }

                20054 -> {
                    AppUtils.postShortToastRes(2131886184)
                }

                20031 -> {
                    AppUtils.postLongToastRes(2131886156)
                }

                20002 -> {
                    AppUtils.postShortToastRes(2131886185)
                }

                else -> {
                    ErrorHandler.toastResult(response)
                    ErrorHandler.logError(response, "ChangeBindInfoViewModel", "changeBindMobile")
                }
            }
            callback.onError(null)
        }

        else -> {
            // Results that are neither success nor Failure still end in onError(null), so every
            // path answers the callback exactly once.
            ErrorHandler.toastResult(response)
            ErrorHandler.logError(response, "ChangeBindInfoViewModel", "changeBindMobile")
            callback.onError(null)
        }
    }
}

/** Binds the new [mobile] with its SMS [code] (new-phone page, type 1); [callback] hears the outcome. */
fun CaptchaCountdownViewModel.changeBindMobile(mobile: String, code: String, callback: DeleteUserGameCallback) {
    viewModelScope.launch { changeBindMobileCoroutine(mobile, code, callback) }
}
