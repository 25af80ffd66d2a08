/*
 * One listener class serves several jobs, picked by kind at construction, and each kind expects
 * its own input type. Kinds 0 and 2 expect a clicked View, kind 1 an SMS-request event, kind 3 a
 * login event, and any other kind a captcha string. A kind paired with the wrong input throws on
 * the cast. Kind 2 hands the captcha component a kind-4 listener, so the captcha value comes back
 * through the else branch and requests the SMS code.
 */
package app.login.phone

import com.telvilia.vgo.R
import android.view.View
import android.widget.Toast
import app.event.Event
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.net.error.ErrorResult
import app.trace.EventName
import app.trace.UserBehaviorTrace
import app.ui.dispatch3.AnalyticsEvent
import com.telvilia.appbase.repository.login.data.GetLoginSmsResult
import com.telvilia.widget.widget.verifycode.VerificationCodeInput

internal class PhoneVerifyClickListener(
    val fragment: PhoneVerifyFragment,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(input: Any?) {
        when (kind) {
            0 -> {
                // A null input throws on the second cast.
                val it = input as View?
                it as View
                com.google.common.util.concurrent.a_2.m(fragment)
            }
            1 -> {
                val res = input as Event<GetLoginSmsResult>?
                if (res == null) return
                // Takes the event's content only once; an event that was already handled is
                // ignored.
                val result = res.getContentIfNotHandled() ?: return
                if (result.success) {
                    val requestSmsCodeSuccessHint = fragment.requireContext().getString(R.string.request_sms_code_success_hint)
                    val binding = fragment.binding
                    binding?.codeInput?.visibility = View.VISIBLE
                    Toast.makeText(fragment.activity, requestSmsCodeSuccessHint, Toast.LENGTH_LONG).show()
                    val event = AnalyticsEvent("get_sms_suc", 7)
                    // type is "0" in register mode and "1" in login mode.
                    event.putString("type", if (fragment.isRegisterMode) "0" else "1")
                    event.report()
                } else {
                    Toast.makeText(fragment.activity, R.string.request_sms_code_fail_hint, Toast.LENGTH_SHORT).show()
                }
            }
            2 -> {
                val it = input as View?
                it as View
                fragment.captchaH5Component.handleSendSmsClick(PhoneVerifyClickListener(fragment, 4))
                if (fragment.isRegisterMode) {
                    UserBehaviorTrace.trackBehaviors(EventName.ClickResendSmsForReg)
                } else {
                    UserBehaviorTrace.trackBehaviors(EventName.ClickResendSms)
                }
            }
            3 -> {
                // Unlike kind 1, this reads the payload directly instead of through
                // getContentIfNotHandled, so a re-delivered failure re-enables the input again.
                val result = input as Event<*>
                // Any result other than ApiSuccess re-enables the code input so the code can be
                // entered again; success leaves it as it is.
                if (result.payload !is ApiSuccess<*>) {
                    val binding = fragment.binding
                    val childrenCodeInput: VerificationCodeInput? = binding?.codeInput
                    if (childrenCodeInput != null) {
                        childrenCodeInput.setEnabled(true)
                    }
                    LogUtil.debug("VgoLogin", "[PhoneVerifyFragment] onLoginEvent result return fail, re enable widget_verify_code")
                }
            }
            else -> {
                val captchaValue = input as String
                fragment.requestSmsCode(captchaValue)
            }
        }
    }
}
