/*
 * Bottom sheet dialog whose cancel can be intercepted: when cancelHandler is set, cancel hands it
 * a ClickActionDispatcher built with this dialog instead of closing, and cancelWithoutHandler
 * reaches the base cancel directly.
 */
package app.chatroom.ui;

import android.content.Context;

import app.confirm.ClickActionDispatcher;

import kotlin.Unit;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class CancellableView extends BottomSheetDialog {
    public UiActionLambda cancelHandler;

    // Runs the base cancel, bypassing cancelHandler.
    public static Unit cancelWithoutHandler(CancellableView view) {
        view.superCancel();
        return Unit.INSTANCE;
    }

    @Override
    public final void cancel() {
        UiActionLambda uiActionLambda = this.cancelHandler;
        if (uiActionLambda != null) {
            uiActionLambda.invoke(new ClickActionDispatcher(3, this));
        } else {
            super.cancel();
        }
    }

    public CancellableView(Context context, int themeResId) {
        super(context, themeResId);
    }

    private void superCancel() {
        // Private bridge that lets the static cancelWithoutHandler call the superclass cancel,
        // which the override would otherwise route through cancelHandler.
        super.cancel();
    }
}
