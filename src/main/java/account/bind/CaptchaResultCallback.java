/*
 * Receives captcha and SMS results for ChangePhoneOrEmailInfoFragment. Errors reset the captcha.
 * handleResultCode shows the slide captcha or an error toast and then restarts the countdown.
 * Success opens the account verify page with the captcha value, user id and countdown seconds held
 * in the fragment's view model.
 */
package account.bind;

import com.telvilia.net.request.entity.SimpleResultCallback;
import com.telvilia.vgo.R;
import com.telvilia.vgo.module.login.phone.captcha.OnVgoServerCaptchaResult;

import java.util.List;

import app.log.LogUtil;
import app.misc2.AppHub;
import app.util2.AppUtils;

public final class CaptchaResultCallback implements OnVgoServerCaptchaResult, SimpleResultCallback {
    public final ChangePhoneOrEmailInfoFragment fragment;

    public CaptchaResultCallback(ChangePhoneOrEmailInfoFragment changePhoneOrEmailInfoFragment) {
        this.fragment = changePhoneOrEmailInfoFragment;
    }

    @Override
    public void onError(Integer num) {
        this.fragment.resetCaptcha();
    }

    public void handleResultCode(int resultCode, long remainingMillis) {
        // Code 2 renders the slide captcha, code 3 shows a send error toast, and any other code
        // shows nothing.
        if (resultCode != 2) {
            if (resultCode == 3) {
                AppUtils.postShortToastRes(R.string.account_send_sms_error);
            }
        } else {
            this.fragment.captchaH5Component.renderSlide();
        }
        // The countdown is updated with the given remaining milliseconds for every code, including
        // 2 and 3.
        ChangePhoneOrEmailInfoFragment changePhoneOrEmailInfoFragment = this.fragment;
        List list = ChangePhoneOrEmailInfoFragment.captchaSmsTypes;
        changePhoneOrEmailInfoFragment.updateSmsCountDown(remainingMillis);
    }

    @Override
    public void onSuccess() {
        this.fragment.resetCaptcha();
        // Both captchaValue and userId must be set; if either is null, an error toast is shown,
        // both values are logged and no page opens.
        if (this.fragment.getViewModel().captchaValue == null || this.fragment.getViewModel().userId == null) {
            AppUtils.postShortToastRes(R.string.account_send_sms_error);
            LogUtil.logError("ChangePhoneOrEmailInfoFragment", "the result from getMaskEmailByShortId() is error, encrypt:" + this.fragment.getViewModel().captchaValue + ", userId:" + this.fragment.getViewModel().userId);
            return;
        }
        ChangePhoneOrEmailInfoFragment changePhoneOrEmailInfoFragment = this.fragment;
        androidx.fragment.app.FragmentActivity activity = changePhoneOrEmailInfoFragment.getActivity();
        // Without an attached activity, nothing opens after the captcha reset.
        if (activity != null) {
            List list = ChangePhoneOrEmailInfoFragment.captchaSmsTypes;
            // Passes the view model's captcha value, user id and countdownSeconds, which starts at
            // 30 unless changed elsewhere.
            AppHub.showAccountVerifyPage(activity, 6, changePhoneOrEmailInfoFragment.getViewModel().captchaValue, null, null, changePhoneOrEmailInfoFragment.getViewModel().userId, changePhoneOrEmailInfoFragment.getViewModel().countdownSeconds);
        }
    }
}
