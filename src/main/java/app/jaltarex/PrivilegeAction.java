/*
 * Function0 that a JaltaRexDialog can hand off as a callback; both branches of invoke return Unit.
 */
package app.jaltarex;

import androidx.fragment.app.FragmentActivity;

import app.ui.base.BaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs one of two actions on a JaltaRexDialog, chosen by index.
 */
public final class PrivilegeAction implements Function0 {

    public final int index;
    public final JaltaRexDialog owner;

    public PrivilegeAction(JaltaRexDialog jaltaRexDialog, int index) {
        this.index = index;
        this.owner = jaltaRexDialog;
    }

    @Override
    public final Object invoke() {
        // Index 0 refreshes the dialog's action button. Any other index hides the loading
        // indicator of the host activity, and does nothing when the dialog has no activity or that
        // activity is not a BaseActivity.
        switch (this.index) {
            default:
                final FragmentActivity fragment = this.owner.getActivity();
                final BaseActivity context = fragment instanceof BaseActivity ? (BaseActivity) fragment : null;
                if (context != null) {
                    context.dismissLoading();
                }
                return Unit.INSTANCE;
            case 0:
                this.owner.updateActionButton();
                return Unit.INSTANCE;
        }
    }
}
