/*
 * Holds state for the captcha and SMS countdown: the captcha value and user id that the verify
 * page needs, a live countdown, and a countdown length that starts at 30 seconds.
 */
package account.bind;

import app.media.util.LocaleResolver;
import app.login.LoginRepository;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function0;

public final class CaptchaCountdownViewModel extends ViewModel {
    public String captchaValue;
    public Long userId;
    public Function0 onFinished;

    public final MutableLiveData _countdown = new MutableLiveData<>();
    public final MutableLiveData countdown = _countdown;

    public int countdownSeconds = 30;

    /**
     * Returns the milliseconds left before a code can be resent for the given SMS scene, as
     * LoginRepository reports them.
     */
    public static long resolveDuration(int smsScene) {
        Object obj = LoginRepository.lock;
        LocaleResolver.getInstance();
        return LoginRepository.getResendRemainingMillis(smsScene);
    }

}
