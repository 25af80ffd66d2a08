/*
 * Reacts to the captcha component on behalf of PhoneVerifyFragment. A reset stops and hides the
 * loading animation. A captcha value either requests the SMS code and reveals the code input or,
 * when empty, shows a toast and logs an error.
 */
package app.login.phone

import com.telvilia.vgo.R
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.view.View
import app.binding2.PhonePswBinding
import app.log.LogUtil
import app.trace.EventName
import app.trace.UserBehaviorTrace
import app.util2.AppUtils
import com.telvilia.vgo.module.login.phone.captcha.CaptchaH5Component

internal class PhoneVerifyCaptchaListener(
    val fragment: PhoneVerifyFragment,
) : CaptchaH5Component.CaptchaH5ComponentListener {

    /**
     * Acts only while fragment.isAdded is true. The animation is stopped and hidden only when the
     * background is an AnimationDrawable.
     */
    override fun onCaptchaReset() {
        if (fragment.isAdded) {
            val binding: PhonePswBinding? = fragment.binding
            val uiLoading: View? = binding?.ivLoading
            val loadingAnim: Drawable? = uiLoading?.getBackground()
            if (loadingAnim is AnimationDrawable) {
                val binding1: PhonePswBinding? = fragment.binding
                val uiLoading1: View? = binding1?.ivLoading
                (uiLoading1?.getBackground() as AnimationDrawable).stop()
                val binding2: PhonePswBinding? = fragment.binding
                binding2?.ivLoading?.setVisibility(View.GONE)
            }
        }
    }


    /**
     * The trace event is recorded before the value is checked, so empty answers are counted too.
     */
    override fun onCaptchaValue(captchaValue: String) {
        UserBehaviorTrace.trackBehaviors(EventName.VerifyCaptchaH5)
        if (captchaValue == null || captchaValue.isEmpty()) {
            AppUtils.postShortToastRes(R.string.request_sms_code_captcha_error)
            LogUtil.logError("VgoLogin", "[PhoneVerifyFragment] handleOnCaptchaValueReport. captchaValue is null or empty")
        } else {
            // The SMS request starts before the code input is shown; with no binding the request
            // still goes out but nothing is revealed.
            fragment.requestSmsCode(captchaValue)
            val binding: PhonePswBinding? = fragment.binding
            binding?.codeInput?.setVisibility(View.VISIBLE)
        }
    }
}
