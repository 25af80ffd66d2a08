/*
 * Sends a login SMS for an area code, phone number and captcha token, and reports the outcome. On
 * success it logs the wait time and captcha status, and shows a success toast unless the status
 * still calls for a captcha. It then passes the status and the view model's SMS wait time to the
 * callback. Any other result only goes to the error handler for a toast, and the callback is not
 * invoked.
 */
package app.account.viewmodel

import app.log.LogUtil
import app.login.LoginRepository
import app.net.error.ApiSuccess
import app.util2.AppUtils
import com.telvilia.appbase.repository.login.data.GetLoginSmsResult
import com.telvilia.vgo.R
import app.util4.ErrorHandler
import app.media.util.LocaleResolver
import com.telvilia.vgo.module.login.phone.captcha.OnVgoServerCaptchaResult as CaptchaResultCallback

internal class LoginSmsSender(
    val areaCode: String,
    val phoneNumber: String,
    val captchaToken: String,
    val viewModel: AccountManageViewModel,
    val resultCallback: CaptchaResultCallback
) {
    /**
     * Must run inside a coroutine, since it suspends on the sendLoginSms call.
     */
    suspend fun send() {
        val cc = LoginRepository.lock
        val result = LocaleResolver.getInstance().sendLoginSms(areaCode, phoneNumber, captchaToken)

        when (result) {
            is ApiSuccess -> {
                val smsWaitTime = viewModel.smsWaitTime()
                val smsResult = result.data
                LogUtil.info(
                    "AccountManageViewModel",
                    "getLoginSms success. smsWaitTime: " + smsWaitTime + " captchaStatus: " + (smsResult as GetLoginSmsResult).captchaStatus
                )
                // Status 2 and 3 mean a captcha is still required, so no success toast
                if (smsResult.captchaStatus != 2 && smsResult.captchaStatus != 3) {
                    AppUtils.postShortToastRes(R.string.login_login_send_verification_SMS_success)
                }
                // The wait time is read from the view model a second time here rather than reusing
                // the logged value.
                resultCallback.handleResultCode(
                    smsResult.captchaStatus,
                    viewModel.smsWaitTime()
                )
            }
            else -> {
                ErrorHandler.toastResult(result)
            }
        }
    }

}
