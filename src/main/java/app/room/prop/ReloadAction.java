/*
 * Function0 callback that calls releaseListeners on its fragment and returns Unit, whatever value
 * kind holds.
 */
package app.room.prop;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReloadAction implements Function0<Unit> {

    public final BaseFragment owner;
    public final int kind;

    public ReloadAction(BaseFragment baseFragment, int kind) {
        this.kind = kind;
        this.owner = baseFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        // Kind 0 and every other kind take separate branches, and each branch ends in the same
        // releaseListeners call.
        switch (kind) {
            case 0:
                BaseFragment baseFragment = owner;
                baseFragment.releaseListeners();
                return Unit.INSTANCE;
            default:
                BaseFragment baseFragment2 = owner;
                baseFragment2.releaseListeners();
                return Unit.INSTANCE;
        }
    }
}
