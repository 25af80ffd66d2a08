/*
 * Looks up the masked email bound to an account short ID and stores it on
 * CaptchaCountdownViewModel, along with the user ID and a countdown period. run sends
 * GetBingEmailReq with the current user environment through b_2.o. On success it copies fields
 * from the returned GetBindEmailResult into the view model before calling onSuccess, so anything
 * reading the view model from inside that callback sees the new values. Five Failure codes have
 * dedicated toast strings, and the rest go to ErrorHandler.
 */
package account.bind

import app.login.LoginRepository
import app.login.getMaskEmailByShortId
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.util2.AppUtils
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.login.data.GetBindEmailResult
import com.telvilia.appbase.repository.login.data.GetBingEmailReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.userenv.UserEnv
import com.telvilia.net.request.userenv.UserEnvProvider
import com.telvilia.vgo.R
import app.util4.ErrorHandler
import kotlinx.coroutines.Dispatchers

class GetMaskEmailAction(
    private val shortId: String,
    private val viewModel: CaptchaCountdownViewModel,
    private val callback: CaptchaResultCallback
) {
    suspend fun run() {
        LoginRepository.getInstance()
        val req = GetBingEmailReq(null, shortId)
        val request = BaseRequest(
            req,
            userEnv = UserEnvProvider.getUserEnv()
        )
        val result = b_2.o(
            Dispatchers.IO,
            "getMaskEmailByShortId",
            { getMaskEmailByShortId(request) }
        )
        when (result) {
            is ApiSuccess -> {
                // The cast assumes the success payload is a GetBindEmailResult. Any other type
                // throws ClassCastException here, before the view model or the callback is
                // touched.
                val data = result.data as GetBindEmailResult
                viewModel.captchaValue = data.email
                viewModel.userId = data.userId
                // changeBindMobilePeriod is stored as countdownSeconds as it stands, with no unit
                // conversion in this method.
                viewModel.countdownSeconds = data.changeBindMobilePeriod
                callback.onSuccess()
            }
            is Failure -> {
                val errorCode = result.code
                when (errorCode) {
                    30002 -> {
                        AppUtils.postShortToastRes(R.string.user_does_not_exist)
                    }
                    20034 -> {
                        AppUtils.postShortToastRes(R.string.error_code_20034)
                    }
                    20059 -> {
                        AppUtils.postShortToastRes(R.string.error_code_20059)
                    }
                    30279 -> {
                        AppUtils.postShortToastRes(R.string.not_seem_to_bind_an_account)
                    }
                    20061 -> {
                        AppUtils.postShortToastRes(R.string.sms_code_expired)
                    }
                    else -> {
                        ErrorHandler.toastResult(result)
                        // Only unlisted codes reach the log; the five handled codes produce a
                        // toast alone.
                        ErrorHandler.logError(result, "ChangeBindInfoViewModel", "getMaskEmailByShortId")
                    }
                }
                // Every failure path ends in onError(null) after its toast, so the callback fires
                // once per run in all cases.
                callback.onError(null)
            }
            else -> {
                ErrorHandler.toastResult(result)
                ErrorHandler.logError(result, "ChangeBindInfoViewModel", "getMaskEmailByShortId")
                callback.onError(null)
            }
        }
    }
}
