/*
 * Asks the server to send an email validate code for a logged-in user and reports the outcome
 * through toasts. run calls LoginRepository.sendEmailValidateCode, passing codeType as authType.
 * On success it invokes the view model's optional onFinished hook, logs the remaining resend wait
 * and toasts a success message. No callback is involved, so onFinished is the only success signal
 * a caller can observe.
 */
package account.bind

import app.log.LogUtil
import app.login.LoginRepository
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.util2.AppUtils
import com.telvilia.vgo.R
import app.util4.ErrorHandler

class SendEmailCodeLoggedInAction(
    private val email: String,
    private val codeType: Int,
    private val viewModel: CaptchaCountdownViewModel
) {
    suspend fun run() {
        val loginRepository = LoginRepository.getInstance()
        val result = loginRepository.sendEmailValidateCode(
            email = email,
            authType = codeType
        )
        when(result) {
            is ApiSuccess -> {
                // 成功
                val waitTime = LoginRepository.getResendRemainingMillis(1)
                // The safe call skips the hook when onFinished is null, and the success toast
                // still shows either way.
                viewModel.onFinished?.invoke()
                LogUtil.info("ChangeBindInfoViewModel", "sendEmailValidateCodeHasLogin success. smsWaitTime: $waitTime")
                AppUtils.postShortToastRes(R.string.success_it_may_take_several_minutes)
            }
            is Failure -> {
                val errorCode = result.code
                // Failures only produce a toast and never call onFinished, so a caller listening
                // on that hook hears nothing about them.
                when (errorCode) {
                    20060 -> {
                        AppUtils.postShortToastRes(R.string.incorrect_code)
                    }
                    20056 -> {
                        AppUtils.postShortToastRes(R.string.error_code_20056)
                    }
                    20055 -> {
                        AppUtils.postShortToastRes(R.string.error_code_20055)
                    }
                    10021 -> {
                        AppUtils.postShortToastRes(R.string.send_sms_too_frequently)
                    }
                    else -> {
                        ErrorHandler.toastResult(result)
                        ErrorHandler.logError(result, "ChangeBindInfoViewModel", "sendEmailValidateCodeHasLogin")
                    }
                }
            }
            else -> {
                ErrorHandler.toastResult(result)
                ErrorHandler.logError(result, "ChangeBindInfoViewModel", "sendEmailValidateCodeHasLogin")
            }
        }
    }
}
