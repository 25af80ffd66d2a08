/*
 * Kotlin function object whose invoke calls reset on its GestureSwipeHelper and returns
 * Unit.INSTANCE, as Function0 requires a return value.
 */
package app.animation;

import app.chat3.GestureSwipeHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissAction implements Function0 {
    @Override
    public final Object invoke() {
        helper.reset();
        return Unit.INSTANCE;
    }

    public DismissAction(GestureSwipeHelper helper, int kind) {
        this.kind=(kind);
        this.helper=(helper);

    }

    public final int kind;
    public final GestureSwipeHelper helper;

}
