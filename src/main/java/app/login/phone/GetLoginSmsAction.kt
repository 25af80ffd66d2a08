package app.login.phone

import app.event.Event
import app.log.LogUtil
import app.login.LoginRepository
import app.net.error.ApiSuccess
import app.util2.AppUtils
import app.util4.ErrorHandler
import com.telvilia.vgo.R
import com.telvilia.vgo.module.login.phone.captcha.OnVgoServerCaptchaResult
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Sends the sign-in SMS for [phoneNumber] (area code from the view model's countryCode) with the
 * solved captcha [captchaTicket]. On success the result goes to the view model's codeSentLiveData
 * and [callback] gets the captcha status and the wait before the next SMS; a failure is toasted.
 * [publishPackage] is the user-behaviour trace of the tap; the SMS request carries none.
 */
class GetLoginSmsAction(
    private val phoneNumber: String,
    private val captchaTicket: String,
    @Suppress("UNUSED_PARAMETER") publishPackage: String?,
    private val viewModel: PhoneLoginViewModel,
    private val callback: OnVgoServerCaptchaResult,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val areaCode = viewModel.countryCode.orEmpty()
        val number = phoneNumber.removePrefix("+").removePrefix(areaCode.removePrefix("+"))
        val result = LoginRepository.getInstance().sendLoginSms(areaCode.removePrefix("+"), number, captchaTicket)
        if (result is ApiSuccess) {
            val smsResult = result.data
            LogUtil.info("VgoLogin", "getLoginSms success. captchaStatus: ${smsResult.captchaStatus}")
            // Status 2 and 3 mean a captcha is still required, so no success toast.
            if (smsResult.captchaStatus != 2 && smsResult.captchaStatus != 3) {
                AppUtils.postShortToastRes(R.string.login_login_send_verification_SMS_success)
            }
            viewModel.codeSentLiveData.value = Event(smsResult)
            callback.handleResultCode(smsResult.captchaStatus, viewModel.getServerTime())
        } else {
            ErrorHandler.toastResult(result)
        }
    }
}
