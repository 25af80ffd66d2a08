/*
 * Sends an email validate code for a user who is not logged in, passing the email, type and
 * optional user ID to LoginRepository.sendEmailValidateCodeWithParams. The sessionToken field is
 * passed as the language argument. On success it calls the view model's onFinished hook, logs a
 * wait time and shows a toast. Failures are toasted and, for unlisted codes, also logged.
 */
package account.bind

import app.log.LogUtil
import app.login.LoginRepository
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.util2.AppUtils
import com.telvilia.vgo.R
import app.util4.ErrorHandler

class SendEmailCodeNotLoggedInAction(
    private val email: String,
    private val sessionToken: String?,
    private val codeType: Int,
    private val userId: Long?,
    private val viewModel: CaptchaCountdownViewModel
) {
    /**
     * sessionToken and userId are nullable and passed through unchanged; nothing here checks them
     * before the request.
     */
    suspend fun run() {
        val loginRepository = LoginRepository.getInstance()
        val result = loginRepository.sendEmailValidateCodeWithParams(
            email = email,
            language = sessionToken,
            type = codeType,
            uid = userId
        )
        when(result) {
            is ApiSuccess -> {
                // 成功
                val waitTime = CaptchaCountdownViewModel.resolveDuration(1)
                viewModel.onFinished?.invoke()
                LogUtil.info("ChangeBindInfoViewModel", "sendEmailValidateCodeNotLogin success. smsWaitTime: $waitTime")
                AppUtils.postShortToastRes(R.string.success_it_may_take_several_minutes)
            }
            is Failure -> {
                val errorCode = result.code
                // No branch here calls onFinished, so failures reach the user only as toasts.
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
                        // Codes other than the four above are toasted generically and logged with
                        // the request name sendEmailValidateCodeNotLogin.
                        ErrorHandler.toastResult(result)
                        ErrorHandler.logError(result, "ChangeBindInfoViewModel", "sendEmailValidateCodeNotLogin")
                    }
                }
            }
            else -> {
                ErrorHandler.toastResult(result)
                ErrorHandler.logError(result, "ChangeBindInfoViewModel", "sendEmailValidateCodeNotLogin")
            }
        }
    }
}
