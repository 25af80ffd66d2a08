/*
 * A Kotlin no-argument action that restarts the fragment's SMS countdown. Both variants read the
 * resend time left for the fragment's smsScene through the view model's resolveDuration, pass it
 * to updateSmsCountDown, and return Unit as Function0 requires.
 */
package account.bind;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResendCodeAction implements Function0 {
    public final int variant;
    public final ChangePhoneOrEmailInfoFragment fragment;

    public ResendCodeAction(ChangePhoneOrEmailInfoFragment changePhoneOrEmailInfoFragment, int variant) {
        this.variant = variant;
        this.fragment = changePhoneOrEmailInfoFragment;
    }

    private final Object onCountDownRequested() {
        ChangePhoneOrEmailInfoFragment fragment = this.fragment;
        List list = ChangePhoneOrEmailInfoFragment.captchaSmsTypes;
        // Example: if resolveDuration returns 30000 for the scene, updateSmsCountDown receives
        // 30000 milliseconds.
        fragment.updateSmsCountDown(this.fragment.getViewModel().resolveDuration(this.fragment.smsScene));
        return Unit.INSTANCE;
    }

    private final Object onResendRequested() {
        ChangePhoneOrEmailInfoFragment fragment = this.fragment;
        List list = ChangePhoneOrEmailInfoFragment.captchaSmsTypes;
        long resolveDuration = this.fragment.getViewModel().resolveDuration(this.fragment.smsScene);
        fragment.updateSmsCountDown(resolveDuration);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                return onCountDownRequested();
            default:
                return onResendRequested();
        }
    }
}
