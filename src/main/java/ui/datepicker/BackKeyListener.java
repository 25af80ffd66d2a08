/*
 * Key listener that handles the back key for one of two targets chosen by mode. Mode 0 targets a
 * PopupHost and any other mode targets a DialogFragmentHost.
 */
package ui.datepicker;

import android.view.KeyEvent;
import android.view.View;

import dialogs.DialogFragmentHost;

public final class BackKeyListener implements View.OnKeyListener {
    public final int mode;
    public final Object target;

    public BackKeyListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (mode) {
            case 0:
                // Acts on key down and consumes the event only when the popup was showing and has
                // been dismissed. Otherwise it returns false so the back press continues normally.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    PopupHost selfRef = (PopupHost) target;

                    if (selfRef.isShowing()) {
                        selfRef.dismiss();
                        return true;
                    }
                }
                return false;

            default:
                // Acts on key up, closing the dialog and consuming the event.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    ((DialogFragmentHost) target).close();
                    return true;
                }
                return false;
        }
    }
}
