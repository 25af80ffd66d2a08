/*
 * Dialog dismissal callback that, depending on kind, clears the SolnoToComponent's pending-show
 * flag and dialog, disables an outside-touch handler, or resets a WebDialogOnceShower's shown
 * flag.
 */
package app.room.solnoto;

import android.content.DialogInterface;

import app.listeners.WebDialogOnceShower;

import com.telvilia.selmeria.module.room.component.game.solnoto.SolnoToComponent;
import com.telvilia.selmeria.module.room.component.game.solnoto.SolnoToOutsideTouchHandler;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    /**
     * target must match kind (0 SolnoToComponent, 1 SolnoToOutsideTouchHandler, any other
     * WebDialogOnceShower), or the cast in onDismiss fails.
     */
    public DismissListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                SolnoToComponent solnoToComponent = (SolnoToComponent) this.target;
                solnoToComponent.setHasPendingShow(false);
                solnoToComponent.gameDialog = null;
                return;
            case 1:
                ((SolnoToOutsideTouchHandler) this.target).setEnabled(false);
                return;
            default:
                ((WebDialogOnceShower) this.target).setShown(false);
                return;
        }
    }
}
