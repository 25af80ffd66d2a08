/*
 * A zero-argument callback bound to a RegProfileFragment whose behavior is fixed by the mode given
 * at construction. Mode 0 turns off the fragment's own back-press callback and then re-sends the
 * back press through the activity's dispatcher. Any other mode runs the fragment's
 * initView$lambda$0 helper.
 */
package app.country;

import androidx.activity.OnBackPressedDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BackPressLambda implements Function0 {
    public final int mode;
    public final RegProfileFragment fragment;

    public BackPressLambda(RegProfileFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Any mode other than 0, such as 1, takes the default branch.
        switch (this.mode) {
            case 0: {
                RegProfileFragment host = this.fragment;
                // Disable our own callback so the dispatcher falls through to the default back handling.
                host.onBackPressedCallback.setEnabled(false);
                androidx.fragment.app.FragmentActivity activity = host.getActivity();
                // A detached fragment has no activity, so the back press is dropped once the
                // callback is disabled.
                if (activity != null) {
                    OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
                    if (dispatcher != null) {
                        dispatcher.onBackPressed();
                    }
                }
                return Unit.INSTANCE;
            }
            default:
                RegProfileFragment.initView$lambda$0(this.fragment);
                return Unit.INSTANCE;
        }
    }
}
