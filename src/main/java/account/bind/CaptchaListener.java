/*
 * Reacts to values reported by the H5 captcha component on the change phone or email screen. Each
 * value is tracked as a VerifyCaptchaH5 behavior. A non-empty value resends the code, except when
 * canResend is set: then the flag is cleared and nothing is sent.
 */
package account.bind;

import com.telvilia.vgo.module.login.phone.captcha.CaptchaH5Component;

import app.log.LogUtil;
import app.trace.EventName;
import app.trace.UserBehaviorTrace;

public final class CaptchaListener implements CaptchaH5Component.CaptchaH5ComponentListener {
    public final ChangePhoneOrEmailInfoFragment fragment;

    public CaptchaListener(ChangePhoneOrEmailInfoFragment changePhoneOrEmailInfoFragment) {
        this.fragment = changePhoneOrEmailInfoFragment;
    }

    @Override
    public void onCaptchaReset() {
    }

    @Override
    public void onCaptchaValue(String str) {
        UserBehaviorTrace.INSTANCE.trackBehaviors(new EventName[]{EventName.VerifyCaptchaH5});
        // Types 1 and 7 send to a phone, and any other type is treated as email.
        boolean isPhone = this.fragment.type == 1 || this.fragment.type == 7;
        // Beyond the tracking call, nothing happens while the fragment is not added.
        if (this.fragment.isAdded()) {
            if (str != null && str.length() != 0) {
                LogUtil.info("ChangeBind", "[ChangePhoneOrEmailInfoFragment] handleOnCaptchaValueReport. captchaValue is ready. isCaptchaTicketByFirstLoad:" + this.fragment.canResend);
                // Example: the first value with canResend true only flips the flag to false, and a
                // second value then calls resendCode.
                if (this.fragment.canResend) {
                    this.fragment.canResend = false;
                    return;
                } else {
                    ChangePhoneOrEmailInfoFragment changePhoneOrEmailInfoFragment = this.fragment;
                    changePhoneOrEmailInfoFragment.resendCode(isPhone);
                    return;
                }
            }
            LogUtil.logError("ChangeBind", "[ChangePhoneOrEmailInfoFragment] handleOnCaptchaValueReport. captchaValue is null or empty");
        }
    }
}
