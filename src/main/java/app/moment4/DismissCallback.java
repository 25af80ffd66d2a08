/*
 * Kotlin no-argument callback whose effect depends on mode, which is fixed at construction. Mode 0
 * calls hideLoading on the owner's commentListFragment, skipping the call when that field is null.
 * Every other mode calls trackMomentDelete with the owner and false. Both return Unit.
 */
package app.moment4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissCallback implements Function0 {

    public final int mode;
    public final MomentDetailFragment owner;

    public DismissCallback(MomentDetailFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return switch (mode) {
            case 0 -> {
                app.ui.base.BaseFragmentV1 fragment = owner.commentListFragment;
                if (fragment != null) {
                    fragment.hideLoading();
                }
                yield Unit.INSTANCE;
            }

            default -> {
                MomentDetailFragment.trackMomentDelete(owner, false);
                yield Unit.INSTANCE;
            }
        };
    }
}
