/*
 * Changes the bound mobile for a user given by a numeric id. The extension launches in
 * viewModelScope, builds a ChangeBindMobileReq from the mobile, the id and the code, runs the
 * changeBindMobileByEmail call through b_2.o on IoDispatcher, and answers the PropsCallback once.
 * The view model itself is passed down so that one failure message can show its countdown.
 */
package account.bind

import app.login.changeBindMobileByEmailCall
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.util2.AppUtils
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.security.proto.ChangeBindMobileReq
import com.telvilia.net.request.entity.BaseRequest
import props.PropsCallback
import app.util4.ErrorHandler
import scheduler.IoDispatcher
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

private suspend fun changeBindMobileByEmailCoroutine(
    mobile: String, passcode: Long, newMobilePasscode: String,
    callback: PropsCallback,
    bindInfo: CaptchaCountdownViewModel
) {

    // The extension's userId arrives here as passcode and fills the request's middle, Long field,
    // while newMobilePasscode carries the SMS code.
    val request = BaseRequest(
        ChangeBindMobileReq(
            mobile,
            passcode,
            newMobilePasscode
        )
    )
    when (val response =
        b_2.o(IoDispatcher, "changeBindMobileByEmail", { changeBindMobileByEmailCall(request) })) {
        is ApiSuccess<*> -> {
            callback.onSuccess()
        }

        is Failure -> {
            when (response.code) {
                20053 -> {
                    AppUtils.postShortToastRes(2131886181)
                }

                20054 -> {
                    AppUtils.postShortToastRes(2131886183)
                }

                20031 -> {
                    AppUtils.postLongToastRes(2131886156)
                }

                20002 -> {
                    AppUtils.postShortToastRes(2131886185)
                }

                // For 20052 the string resource is formatted with the view model's
                // countdownSeconds as read when the failure is handled. For example, a countdown
                // of 45 is passed as the format argument "45".
                20052 -> {
                    val tip = AppUtils.appContext.getString(
                        2131886147, bindInfo.countdownSeconds.toString()
                    )
                    AppUtils.postShortToast(tip)
                }

                else -> {
                    ErrorHandler.toastResult(response)
                    ErrorHandler.logError(response, "ChangeBindInfoViewModel", "changeBindMobileByEmail")
                }
            }
            // Listed and unlisted codes alike end with onError(null), so the caller learns only
            // that the call failed, never which code.
            callback.onError(null)
        }

        else -> {
            ErrorHandler.toastResult(response)
            ErrorHandler.logError(response, "ChangeBindInfoViewModel", "changeBindMobileByEmail")
            callback.onError(null)
        }
    }
}

/**
 * Binds the new [mobile] of the signed-out user [userId], whose email was verified, with the SMS
 * [code] (new-phone page, type 7); [callback] hears the outcome.
 */
fun CaptchaCountdownViewModel.changeBindMobileByEmail(mobile: String, userId: Long, code: String, callback: PropsCallback) {
    viewModelScope.launch { changeBindMobileByEmailCoroutine(mobile, userId, code, callback, this@changeBindMobileByEmail) }
}
