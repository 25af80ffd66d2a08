package app.login.phone

import android.view.View
import app.login.LoginRepository
import app.net.error.ApiSuccess
import app.util4.ErrorHandler
import app.event.Event
import app.log.LogUtil
import app.util2.AppUtils
import app.verify.PhoneVerifyFun
import analytics.Analytics
import app.ui.dispatch3.AnalyticsEvent
import com.telvilia.vgo.module.login.phone.captcha.OnVgoServerCaptchaResult
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.ui.binding.CallbackAdapter

suspend fun PhoneLoginViewModel.getLoginSms(
    areaCode: String, phone: String,
    captchaId: String, phoneVerifyFun: PhoneVerifyFun
) {
    val result = LoginRepository.getInstance().sendLoginSms(areaCode, phone, captchaId)
    if (result is ApiSuccess) {
        LogUtil.info("VgoLogin", "PhoneLoginViewModel getLoginSms success. smsWaitTime: ${getServerTime()} captchaStatus: ${result.data.captchaStatus}")
        // Captcha statuses 2 and 3 do not post an SMS result; every other status does.
        if (result.data.captchaStatus != 2 && result.data.captchaStatus != 3) {
            codeSentLiveData.value = Event(result.data)
        }
        val captchaStatus = result.data.captchaStatus
        val waitTime = getServerTime()
        // Assumes the verify host is a PhoneVerifyFragment; any other host makes this cast throw.
        val verifyFragment = phoneVerifyFun.host as PhoneVerifyFragment
        when (captchaStatus) {
            2 -> {
                // Status 2 hides the resend option and stops the running countdown.
                verifyFragment.binding?.tvSmsResend?.visibility = View.GONE
                verifyFragment.smsCountDownTimer?.cancel()
            }
            3 -> AppUtils.postShortToastRes(2131886509)
        }
        // The countdown is refreshed with the wait time on every success, whatever the captcha
        // status.
        verifyFragment.updateSmsCountDown(waitTime)
    } else {
        LogUtil.logError(
            "VgoLogin",
            "PhoneLoginViewModel getLoginSms failed:$result. smsWaitTime: ${getServerTime()}"
        )
        val event = AnalyticsEvent("login_get_sms_code_failed", 7)
        event.putRequestResult(result)
        Analytics.logEvent(event)
        ErrorHandler.toastResult(result)
        (phoneVerifyFun.host as PhoneVerifyFragment).updateSmsCountDown(getServerTime())
    }
}

/**
 * The launchable form of [getLoginSms], as the verify screen starts it: sends the sign-in SMS for
 * [phoneNumber] (area code from the view model's countryCode) with the solved captcha [captchaTicket].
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
        val areaCode = viewModel.countryCode.orEmpty().removePrefix("+")
        val number = phoneNumber.removePrefix("+").removePrefix(areaCode)
        // The verify screen hands itself in as CallbackAdapter kind 5: that is the step whose
        // resend countdown getLoginSms updates.
        viewModel.getLoginSms(areaCode, number, captchaTicket, PhoneVerifyFun((callback as CallbackAdapter).target!!))
    }
}
