/*
 * Requests the forgot-password SMS. On success it hands the captcha status and the remaining
 * resend wait to the captcha callback. On failure it only shows a toast, and the callback is not
 * called.
 */
package app.forgotpassword

import app.R
import com.telvilia.vgo.module.login.phone.captcha.OnVgoServerCaptchaResult as CaptchaResultCallback
import app.login.LoginRepository
import app.net.error.ApiSuccess
import app.ui.dispatch3.AnalyticsEvent
import app.util2.AppUtils
import app.util4.ErrorHandler
import app.log.LogUtil

suspend fun getLoginSms(
    mobile: String,
    captchaTicket: String,
    from: String,
    viewModel: ForgotPasswordViewModel,
    callback: CaptchaResultCallback,
    type: String,
) {
    when (
        val result = LoginRepository.getInstance().sendForgetPasswordSms(mobile, captchaTicket, from)
    ) {
        is ApiSuccess -> {
            val waitTime = LoginRepository.getResendRemainingMillis(0)
            LogUtil.info("ForgotPasswordViewModel", "getLoginSms success. smsWaitTime: $waitTime captchaStatus: ${result.data.captchaStatus}")
            // For any status other than 2 or 3, the sent toast and the get_sms_suc event fire; the
            // callback below runs for every status.
            if (result.data.captchaStatus != 2 && result.data.captchaStatus != 3) {
                AppUtils.postShortToastRes(R.string.SMS_sent)
                AnalyticsEvent("get_sms_suc", 7)
                    .putString("type", type)
                    .report()
            }

            callback.handleResultCode(result.data.captchaStatus, LoginRepository.getResendRemainingMillis(0))
        }

        else -> {
            ErrorHandler.toastResult(result)
        }
    }
}
