/*
 * Handles the result of a bind request for ChangePhoneOrEmailInfoFragment; the variant fixed at
 * construction picks the success path. Every error resets the fragment's captcha. On success,
 * variant 0 confirms an email bind and leaves the flow, while any other variant resets the captcha
 * and opens the account verify page.
 */
package account.bind;

import androidx.fragment.app.FragmentManager;

import com.telvilia.net.request.entity.SimpleResultCallback;
import com.telvilia.vgo.R;

import java.util.List;

import analytics.Analytics;
import app.misc2.AppHub;
import app.util2.AppUtils;

public final class BindResultCallback implements SimpleResultCallback {
    public final int variant;
    public final ChangePhoneOrEmailInfoFragment fragment;

    public BindResultCallback(ChangePhoneOrEmailInfoFragment changePhoneOrEmailInfoFragment, int variant) {
        this.variant = variant;
        this.fragment = changePhoneOrEmailInfoFragment;
    }

    @Override
    public final void onError(Integer num) {
        // Both branches do the same thing, so the variant makes no difference on error.
        switch (this.variant) {
            case 0:
                this.fragment.resetCaptcha();
                return;
            default:
                this.fragment.resetCaptcha();
                return;
        }
    }

    /**
     * Runs in this order: reset the captcha, show a toast, log account_bind_email_suc, then pop
     * the back stack.
     */
    private final void onEmailBound() {
        this.fragment.resetCaptcha();
        AppUtils.postShortToastRes(R.string.save_success);
        Analytics.INSTANCE.logEvent("account_bind_email_suc");
        androidx.fragment.app.FragmentActivity activity = this.fragment.getActivity();
        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            if (fragmentManager != null) {
                // A null name with POP_BACK_STACK_INCLUSIVE pops every entry on the back stack,
                // which closes the whole bind flow.
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        }
    }

    private final void onVerifyPageRequested() {
        ChangePhoneOrEmailInfoFragment changePhoneOrEmailInfoFragment = this.fragment;
        changePhoneOrEmailInfoFragment.resetCaptcha();
        androidx.fragment.app.FragmentActivity activity = changePhoneOrEmailInfoFragment.getActivity();
        // A detached fragment has no activity, so the verify page is skipped, but the captcha has
        // already been reset.
        if (activity != null) {
            List list = ChangePhoneOrEmailInfoFragment.captchaSmsTypes;
            AppHub.showAccountVerifyPage(activity, 1);
        }
    }

    @Override
    public final void onSuccess() {
        switch (this.variant) {
            case 0:
                onEmailBound();
                return;
            default:
                onVerifyPageRequested();
                return;
        }
    }
}
