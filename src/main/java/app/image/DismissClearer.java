/*
 * Dismiss listener that clears one of two dialog references on a BaseActivity when its dialog
 * closes.
 */
package app.image;

import android.content.DialogInterface;

public final class DismissClearer implements DialogInterface.OnDismissListener {

    public final int index;
    public final BaseActivity owner;

    public DismissClearer(BaseActivity baseActivity, int index) {
        this.index = index;
        this.owner = baseActivity;
    }

    @Override
    // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        // Index 0 clears the active dialog; every other index clears the pending one.
        switch (this.index) {
            case 0:
                this.owner.setActiveDialog(null);
                break;
            default:
                this.owner.setPendingDialog(null);
                break;
        }
    }
}
