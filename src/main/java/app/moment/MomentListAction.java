/*
 * A no-argument callback for UserMomentListFragment whose action is chosen by mode. Mode 0 reports
 * a moment deletion to the fragment with false, and any other value finishes the list's refresh.
 */
package app.moment;

import com.telvilia.vgo.module.profiler.moments.UserMomentListFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.binding2.MomentListBinding;

public final class MomentListAction implements Function0 {
    public final int mode;
    public final UserMomentListFragment fragment;

    public MomentListAction(UserMomentListFragment userMomentListFragment, int mode) {
        this.mode = mode;
        this.fragment = userMomentListFragment;
    }

    @Override
    public final Object invoke() {
        // Both branches return Unit. Mode 5, for instance, takes the default branch, which does
        // nothing while the fragment's binding is null.
        switch (mode) {
            case 0:
                UserMomentListFragment.reportMomentDelete(this.fragment, false);
                return Unit.INSTANCE;
            default:
                MomentListBinding binding = this.fragment.binding;
                if (binding != null) {
                    binding.refreshLayout.finishRefresh();
                }
                return Unit.INSTANCE;
        }
    }
}
