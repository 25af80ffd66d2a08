/*
 * Handles a button press on a QMUI text-input dialog by reading the typed text and passing it to a
 * callback. The type chosen at construction decides whether empty text is accepted.
 */
package app.friend.sysmsg;

import android.text.TextUtils;

import app.util2.AppUtils;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import kotlin.jvm.functions.Function1;

public final class DialogInputAction implements QMUIDialogAction.ActionListener {
    public final int type;
    public final QMUIDialog.EditTextDialogBuilder builder;
    public final Function1 callback;

    public DialogInputAction(QMUIDialog.EditTextDialogBuilder dialog, Function1 cb, int i) {
        this.type = i;
        this.builder = dialog;
        this.callback = cb;
    }

    @Override
    public final void onClick(QMUIDialog dialog, int index) {
        switch (this.type) {
            // Type 0 insists on non-empty text: only then does the callback run and the dialog
            // close.
            case 0: {
                String text = builder.getEditText().getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    callback.invoke(text);
                    dialog.dismiss();
                    return;
                }
                // On empty input a toast is posted and the dialog stays open, so the user can type
                // again.
                AppUtils.postShortToastRes(2131886860);
                return;
            }
            // Any other type forwards the text as it is, even when empty, then closes the dialog.
            default: {
                String text = builder.getEditText().getText().toString();
                callback.invoke(text);
                dialog.dismiss();
                return;
            }
        }
    }
}
