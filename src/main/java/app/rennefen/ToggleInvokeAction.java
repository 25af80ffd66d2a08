/*
 * Function0 that forwards the stored newState to RenneFenFragment.cancelJoin when invoked and
 * returns Unit.
 */
package app.rennefen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleInvokeAction implements Function0 {

    public final int type;

    public final RenneFenFragment fragment;

    public final boolean newState;

    public ToggleInvokeAction(RenneFenFragment fragment, boolean newState, int type) {
        this.type = type;
        this.fragment = fragment;
        this.newState = newState;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same call, so type has no effect on the outcome.
        switch (this.type) {
            case 0:
                this.fragment.cancelJoin(this.newState);
                return Unit.INSTANCE;
            default:
                this.fragment.cancelJoin(this.newState);
                return Unit.INSTANCE;
        }
    }
}
