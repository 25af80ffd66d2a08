/*
 * Looks up the masked email for a mobile number, stores it on the view model and calls onSuccess;
 * every other outcome shows a toast and ends with onError(null). Code 20059 gets its own message
 * and is not logged, while other Failure codes and non-Failure results are toasted and logged
 * alike.
 */
package app.forgotpassword

import app.R
import app.friend.sysmsg.DispatchingCallback
import app.login.getMaskEmailByMobileCall
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.util2.AppUtils
import app.util4.ErrorHandler
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.login.data.GetBingEmailReq
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

suspend fun getMaskEmail(mobile: String, viewModel: ForgotPasswordViewModel, callback: DispatchingCallback) {
    // The second request field is left null, so only the mobile number is sent.
    val req = BaseRequest(GetBingEmailReq(mobile, null))
    when (val result = b_2.o(Dispatchers.IO, "getMaskEmailByMobile") { getMaskEmailByMobileCall(req) }) {
        is ApiSuccess -> {
            val email = result.data.email
            // Written before onSuccess so the callback can already read maskedEmail.
            viewModel.maskedEmail = email
            callback.onSuccess()
        }

        is Failure -> {
            when (result.code) {
                // phone number is not registered
                20059 -> {
                    AppUtils.postShortToastRes(R.string.this_phone_number_is_not_registered_please_sign_up_first)
                }

                else -> {
                    ErrorHandler.toastResult(result)
                    ErrorHandler.logError(result, "ForgotPasswordViewModel", "getMaskEmailByMobile")
                }
            }
            // onFailure(null) signals the end of the request on every failure path, so the caller
            // can stop waiting.
            callback.onError(null)
        }

        else -> {
            ErrorHandler.toastResult(result)
            ErrorHandler.logError(result, "ForgotPasswordViewModel", "getMaskEmailByMobile")
            callback.onError(null)
        }
    }
}
