package accountui

import com.telvilia.vgo.R
import app.log.LogUtil
import app.trace.EventName
import app.trace.UserBehaviorTrace
import app.util2.AppUtils
import com.telvilia.vgo.module.login.phone.captcha.CaptchaH5Component

/**
 * The bind-phone screen's slide captcha: a finished slide sends the SMS code with its ticket.
 */
internal class PrinoLiaFragment(
    private val fragment: BindPhoneFragment,
) : CaptchaH5Component.CaptchaH5ComponentListener {

    override fun onCaptchaReset() {
    }

    override fun onCaptchaValue(value: String) {
        UserBehaviorTrace.trackBehaviors(EventName.VerifyCaptchaH5)
        // An empty ticket only shows a toast; no SMS is requested.
        if (value.isEmpty()) {
            AppUtils.postShortToastRes(R.string.request_sms_code_captcha_error)
            LogUtil.logError("VgoLogin", "[BindPhoneFragment] onCaptchaValue. captchaValue is empty")
        } else if (fragment.isAdded) {
            fragment.onCaptchaTicket(value)
        }
    }
}
